/*
 * Validates any bean against a ClassValidator built once per runtime class and kept in the static
 * validators map. A null bean raises ValidationConfigException, and a class whose validator holds
 * no rules returns without validating.
 */
package bean.validation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import exception.ValidationConfigException;
import validator.ClassValidator;

/**
 * bean 的验证器
 */
public class BeanValidator {

    /**
     * 按类缓存验证器。
     */
    public static final Map<Class<?>, ClassValidator<?>> validators = new ConcurrentHashMap<>();

    /**
     * 当验证未通过时，抛出异常
     * <p>
     * 可捕获抛出的异常，来自行处理验证错误逻辑。
     */
    public static <T> void validate(T bean) throws ValidationConfigException {
        if (bean == null) {
            throw new ValidationConfigException("validate bean is null");
        }

        Class<?> clazz = bean.getClass();

        ClassValidator validator;
        if (validators.containsKey(clazz)) {
            validator = validators.get(clazz);
        } else {
            validator = new ClassValidator<>(null, clazz);
            validators.put(clazz, validator);
        }

        // 没有验证规则，无需验证
        if (validator.rules.size() <= 0) {
            return;
        }

        // Reached only when the cached validator holds at least one rule.
        validator.validate(bean);
    }
}

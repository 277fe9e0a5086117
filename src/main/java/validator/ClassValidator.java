/*
 * Collects a size rule once, at construction, for each annotated instance field of a class and of
 * its superclasses, then checks objects against those rules in order. The constructor picks a
 * validator by field type, initializes it with the field name and the annotation, and opens the
 * field for reflective reads. validate reads each field and stops at the first failure.
 * Configuration errors and failed checks both surface as ValidationConfigException.
 */
package validator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.validation.CollectionSizeValidator;
import app.validation.MapSizeValidator;
import app.validation.StringLengthValidator;
import constraints.SizeConstraint;
import exception.ValidationConfigException;

/**
 * The rules of one class: one per field with a constraint annotation (and its superclasses').
 */
public class ClassValidator<T> {
    public final Object parent;
    public final Class<?> clazz;
    public final List<Rule> rules = new ArrayList<>();

    public ClassValidator(Object parent, Class<?> clazz) throws ValidationConfigException {
        this.parent = parent;
        this.clazz = clazz;
        // Walks from the class up to, but not including, Object, so subclass fields come before
        // inherited ones in rules.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SizeConstraint size = field.getAnnotation(SizeConstraint.class);
                // Static fields are skipped, since their value does not belong to the object being
                // checked.
                if (size == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                ConstraintValidator validator;
                // Collection is tested before Map and CharSequence; a field type matching none of
                // them throws here, so no validator is ever built for that class.
                if (Collection.class.isAssignableFrom(field.getType())) {
                    validator = new CollectionSizeValidator();
                } else if (Map.class.isAssignableFrom(field.getType())) {
                    validator = new MapSizeValidator();
                } else if (CharSequence.class.isAssignableFrom(field.getType())) {
                    validator = new StringLengthValidator();
                } else {
                    throw new ValidationConfigException("no size validator for " + field);
                }
                validator.initialize(field.getName(), size);
                // Without this, private fields would make field.get throw IllegalAccessException
                // in validate.
                field.setAccessible(true);
                rules.add(new Rule(field, validator));
            }
        }
    }

    /**
     * Throws ValidationConfigException with the first failing rule's message.
     */
    public void validate(Object bean) throws ValidationConfigException {
        for (Rule rule : rules) {
            Object value;
            try {
                value = rule.field.get(bean);
            } catch (IllegalAccessException e) {
                throw new ValidationConfigException(e.toString());
            }
            // The validator was initialized with the field name as its key, so its message names
            // the field that failed.
            if (!rule.validator.isValid(value)) {
                throw new ValidationConfigException(rule.validator.getMessage());
            }
        }
    }

    public static final class Rule {
        public final Field field;
        public final ConstraintValidator validator;

        public Rule(Field field, ConstraintValidator validator) {
            this.field = field;
            this.validator = validator;
        }
    }
}

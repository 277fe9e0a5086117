/*
 * Appends the exception's toString to the caller's builder, then returns all of the builder's
 * content.
 */
package exceptions;

public final class ExceptionFormatter
{
  public static String appendException(Exception e, StringBuilder exceptionDescriptionBuilder)
  {
    exceptionDescriptionBuilder.append(e.toString());
    return exceptionDescriptionBuilder.toString();
  }
}

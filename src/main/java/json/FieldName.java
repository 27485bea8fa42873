package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON name of a bean field, read by json.JsonParser. serialize = false leaves the field out of
 * the JSON written by JsonParser.toJson (it is still read).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FieldName {
    String name() default "";

    boolean serialize() default true;
}

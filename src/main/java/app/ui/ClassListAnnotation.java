/*
 * Annotation kept at runtime that holds an array of classes.
 */
package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassListAnnotation {
    Class<?>[] value();
}

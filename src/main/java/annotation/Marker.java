/*
 * Declares an empty annotation; without @Retention it gets class-file retention.
 */
package annotation;

public @interface Marker {
}

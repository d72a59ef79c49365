/*
 * Gives access to a set of annotations; AdRequestBuilder implements it.
 */
package app.annotations;

public interface Annotated {
    Annotations getAnnotations();

}

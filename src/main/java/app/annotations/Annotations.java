/*
 * A collection of annotations that can be iterated, checked for emptiness and searched by
 * qualified name.
 */
package app.annotations;

import markers.CollectionMarker;

import names.EventType;

public interface Annotations extends Iterable, CollectionMarker {

    boolean isEmpty();

    AnnotationDescriptor findAnnotation(EventType eventType);

    boolean hasAnnotation(EventType eventType);

}

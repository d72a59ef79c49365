/*
 * Wraps one annotation as a NewspaperPageScreen so it can be passed wherever that type is
 * expected.
 */
package app.workmanager;

import source.NewspaperPageScreen;

import java.lang.annotation.Annotation;

public final class AnnotationHolder implements NewspaperPageScreen {
    public final Annotation annotation;

    public AnnotationHolder(Annotation annotation) {
        this.annotation = annotation;
    }
}

/*
 * Describes one annotation: its qualified name, its value arguments as a map, its type and its
 * source element.
 */
package app.annotations;

import java.util.Map;

import names.EventType;

import sources.NewspaperPageScreen;

import types.ArticleHandler;

public interface AnnotationDescriptor {

    /**
     * @return qualified name of this annotation
     */
    EventType getFqName();

    Map getAllValueArguments();

    ArticleHandler getType();

    NewspaperPageScreen getSource();
}

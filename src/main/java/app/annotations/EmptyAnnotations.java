/*
 * An Annotations value that is always empty: isEmpty is true, findAnnotation rejects a null name
 * and then returns null, and iteration uses the shared ArticleListener iterator. toString returns
 * EMPTY for debugging output.
 */
package app.annotations;

import checks.ParamChecks;

import com.google.android.gms.internal.mlkit_vision_face_bundled.i1_2;

import java.util.Iterator;

import lists.ArticleListener;

import names.EventType;

public final class EmptyAnnotations implements Annotations {
    
    @Override
    public boolean hasAnnotation(EventType eventType) {
        return i1_2.b(this, eventType);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public String toString() {
        return "EMPTY";
    }

    @Override
    public AnnotationDescriptor findAnnotation(EventType eventType) {
        ParamChecks.checkParameter(eventType, "fqName");
        return null;
    }
    
    @Override
    public Iterator iterator() {
        return ArticleListener.INSTANCE;
    }

}

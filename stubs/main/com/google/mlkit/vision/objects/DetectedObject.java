package com.google.mlkit.vision.objects;

import android.graphics.Rect;

/** Stand-in for ML Kit's DetectedObject (com.google.mlkit:object-detection, not served here): its box. */
public class DetectedObject {
    private final Rect boundingBox;

    public DetectedObject(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}

package com.google.mlkit.vision.objects;

import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

/** Stand-in for ML Kit's ObjectDetection entry (com.google.mlkit:object-detection, not served here). */
public class ObjectDetection {
    public static ObjectDetector getClient(ObjectDetectorOptions options) {
        return new ObjectDetector();
    }
}

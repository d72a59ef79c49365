package com.google.mlkit.vision.objects.defaults;

/**
 * Stand-in for ML Kit's ObjectDetectorOptions (com.google.mlkit:object-detection, not served here);
 * the stand-in detector has no model for the options to tune.
 */
public class ObjectDetectorOptions {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    public static class Builder {
        public Builder setDetectorMode(int mode) {
            return this;
        }

        public Builder enableMultipleObjects() {
            return this;
        }

        public Builder enableClassification() {
            return this;
        }

        public ObjectDetectorOptions build() {
            return new ObjectDetectorOptions();
        }
    }
}

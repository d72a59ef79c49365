package com.google.mlkit.vision.objects;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ML Kit's object detector (com.google.mlkit:object-detection, not served here). Its
 * detection model can't be had: every image is answered plainly with one object, the whole image.
 */
public class ObjectDetector {
    public Task<List<DetectedObject>> process(InputImage image) {
        Rect whole = new Rect(0, 0, image.getWidth(), image.getHeight());
        return Tasks.forResult(Collections.singletonList(new DetectedObject(whole)));
    }
}

package com.ixnevex.cloud.webtv.pengzhou.view.radiobutton;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * Records the microphone into an AMR file for RecordButton. A failed start (no microphone or no
 * permission) is only logged, and the path is still reported.
 */
public class AudioRecorder {
    private MediaRecorder recorder;
    private String filePath;

    public void start(String filePath) {
        this.filePath = filePath;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e("AudioRecorder", "start failed", e);
        }
    }

    /**
     * Stops and releases the recorder; the recording stays at the path given to start.
     */
    public String stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                Log.e("AudioRecorder", "stop failed", e);
            }
            recorder.release();
            recorder = null;
        }
        return filePath;
    }

    /**
     * Stops and deletes the recording, for a press that was cancelled.
     */
    public void cancel() {
        stop();
        if (filePath != null) {
            new File(filePath).delete();
        }
    }
}

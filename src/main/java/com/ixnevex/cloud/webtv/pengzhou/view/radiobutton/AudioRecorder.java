package com.ixnevex.cloud.webtv.pengzhou.view.radiobutton;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * Records the microphone into an AMR file for RecordButton. A failed start (no microphone or no
 * permission) is logged, and no path is reported.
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
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            new File(filePath).delete();
            this.filePath = null;
        }
    }

    /**
     * Stops and releases the recorder; the recording stays at the path given to start, or null is
     * returned if nothing valid was recorded.
     */
    public String stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                Log.e("AudioRecorder", "stop failed", e);
                new File(filePath).delete();
                filePath = null;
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

/*
 * Callback contract for a file traversal: boolean hooks for directories and files, plus finish.
 */
package com.pelbelio.griffin.utils.file;

import java.io.File;

public interface IFileIteration {

    boolean onDir(File dir);

    boolean onFile(File file);

    void onFinish();
}

/*
 * Callbacks a task center screen offers: it receives the loaded task data, a sign-in result to
 * show as a dialog, and message texts.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.SignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TaskCenterBean;

public interface TaskCenterView {
    void showTaskCenter(TaskCenterBean taskCenterBean);

    void showToast(String msg);

    void showSnackbar(String msg);

    void showSignDialog(SignBean signBean);

    void showMessage(String message);
}

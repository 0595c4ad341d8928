/*
 * Handles each gesture the lock screen reports, in one of two ways. With lockMode 1 it runs a
 * two-step set-password flow: stage 0 keeps the first entry, and stage 1 compares the second entry
 * with it and then either saves and finishes or clears both and starts over. In any other mode it
 * checks the entry. On success it clears the app lock state for the package in the intent's
 * "packname" extra, and also the "actname" state when initUninstallPass is set, then finishes.
 */
package net.ixtano.privacy.activity;

import android.widget.Toast;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.services.ApplockService;

class LockerPasswordListener implements PasswordInputListener {

    final Locker locker;

    LockerPasswordListener(Locker locker) {
        this.locker = locker;
    }

    @Override
    public void onPasswordEntered(String password) {
        /**
         * 在使用加锁功能时，有二次确认过程...
         */
        if (locker.lockMode == 1) {
            // stage is shared state on Locker; here it only moves from 0 to 1, and it goes back to
            // 0 on a mismatch.
            switch (locker.stage) {
                case 0:
                    locker.firstEntry = password;
                    locker.stage++;
                    locker.gesturePwdView.resetWithDelay();
                    ToastUtil.showToast(locker.getApplicationContext(), R.string.locker_please_confirm);
                    break;
                case 1:
                    locker.secondEntry = password;
                    // A null first or second entry counts as a mismatch, so a null never reaches
                    // savePassword.
                    if ((locker.firstEntry == null) || (locker.secondEntry == null) || (!locker.firstEntry
                            .equals(locker.secondEntry))) {
                        ToastUtil.showToast(locker.getApplicationContext(),
                                (locker.getString(R.string.locker_password_confirm_failed) + "\n"
                                        + locker.getString(R.string.locker_please_input_again)));
                        locker.stage = 0;
                        // Both entries are cleared so the next gesture is taken as a fresh first
                        // entry.
                        locker.secondEntry = (locker.firstEntry = null);
                        locker.gesturePwdView.resetWithDelay();
                    } else {
                        locker.gesturePwdView.savePassword(locker.secondEntry);
                        ToastUtil.showToast(locker.getApplicationContext(), R.string.locker_password_saved);
                        locker.finish();
                    }
                    break;
                default:
                    break;
            }
        } else {

            // When the stored password is blank after trimming, the pattern "0,1,2" unlocks.
            // getGesturePassword must not return null here.
            if (("".equals(locker.passwordStore.getGesturePassword().trim())) && (password.equals("0,1,2"))) {
                ApplockService.setAppLockState(locker.getIntent().getStringExtra("packname"), false);
                if (locker.initUninstallPass) {
                    ApplockService.setLockState(locker.getIntent().getStringExtra("actname"), false);
                }
                locker.finish();
            } else if (locker.gesturePwdView.checkPassword(password)) {
                ApplockService.setAppLockState(locker.getIntent().getStringExtra("packname"), false);
                if (locker.initUninstallPass) {
                    ApplockService.setLockState(locker.getIntent().getStringExtra("actname"), false);
                }

                locker.finish();
            } else {
                // A wrong gesture leaves all lock states as they were and resets the view after a
                // delay so the user can try again.
                Toast.makeText(locker.getApplicationContext(),
                        locker.getResources().getString(R.string.locker_unequal_password), Toast.LENGTH_SHORT)
                        .show();
                locker.gesturePwdView.resetWithDelay();
            }
        }
    }
}

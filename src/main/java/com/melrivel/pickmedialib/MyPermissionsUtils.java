/*
 * Asks for runtime permissions through XXPermissions. requestPermissionsTurnHaveDialog first
 * checks whether all the permissions are granted. If they are, it calls the listener at once; if
 * not, it shows an explanatory dialog, and tapping that dialog starts the real request. Each
 * request callback calls the listener only when everything is granted. On a partial grant, or on
 * any denial after the very first one, it opens the system settings page, at most once per
 * callback. State is shared across calls through a single static dialog and through a
 * SharedPreferences flag that both request overloads use.
 */
package com.melrivel.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    /**
     * Built on the first call and kept for later calls, so every later call reuses the same dialog
     * and replaces its listeners.
     */
    private static PermissionsInfoDialog permissionsInfoDialog;

    //请求权限显示一个提示对话框
    public static void requestPermissionsTurnHaveDialog(FragmentManager fragmentManager, Activity activity, String permissionsText,
                                                        HavePermissionListener havePermissionListener, String... permissions) {
        if (permissionsInfoDialog == null) {
            // The constructor gets the first caller's text; later callers' text is applied just
            // before show.
            permissionsInfoDialog = new PermissionsInfoDialog(permissionsText);
        }
        // Replaced on each call, so a tap requests the permissions of the latest call with that
        // call's activity and listener.
        permissionsInfoDialog.setOnItemClickListener(view -> requestPermissionsTurn(activity, havePermissionListener, permissions));
        // The no-need action and the key handler are given empty bodies, so they trigger nothing
        // here.
        permissionsInfoDialog.setOnItemClickListenerNoNeed(view -> {
        });
        permissionsInfoDialog.onKeyListener(view -> {
        });
        // True only if every listed permission is already granted.
        boolean have = XXPermissions.isGranted(activity, permissions);
        if (!have) {
            // Needed because the reused dialog may still hold text from an earlier call.
            permissionsInfoDialog.setPermissionsText(permissionsText);
            permissionsInfoDialog.show(fragmentManager, "requestPermissionsTurnHaveDialog");
        } else {
            // Already granted, so the dialog is skipped and the listener runs straight away.
            havePermissionListener.havePermission();
        }
    }

    //去请求权限
    private static void requestPermissionsTurn(Activity activity, HavePermissionListener havePermissionListener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    // Kept per callback object, so one request opens the settings page at most
                    // once across onGranted and onDenied.
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; otherwise
                        // the list the callback received is sent to the settings page.
                        if (all) {
                            if (havePermissionListener != null) {
                                havePermissionListener.havePermission();
                            }
                        } else {
                            if (!isShowDialog) {
                                turnSystemPermission(activity, permissions);
                                isShowDialog = true;
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The flag lives in an app-wide prefs file shared by both overloads and by
                        // every permission set. The first denial ever only clears it. The next
                        // one, for example a second denial, opens settings.
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("FirstRefusePermission", Context.MODE_PRIVATE);
                        boolean isFirst = sharedPreferences.getBoolean("FirstRefusePermission", true);
                        if (isFirst) {
                            sharedPreferences.edit().putBoolean("FirstRefusePermission", false).apply();
                        } else {
                            if (!isShowDialog) {
                                turnSystemPermission(activity, permissions);
                                isShowDialog = true;
                            }
                        }
                    }
                });
    }

    /**
     * Works like the Activity version, but the request goes through the fragment and prefs are
     * read through the fragment's context.
     */
    public static void requestPermissionsTurn(Fragment fragement, HavePermissionListener havePermissionListener, String... permissions) {
        XXPermissions.with(fragement)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (havePermissionListener != null) {
                                havePermissionListener.havePermission();
                            }
                        } else {
                            if (!isShowDialog) {
                                turnSystemPermission(fragement, permissions);
                                isShowDialog = true;
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        SharedPreferences sharedPreferences = fragement.getContext().getSharedPreferences("FirstRefusePermission", Context.MODE_PRIVATE);
                        boolean isFirst = sharedPreferences.getBoolean("FirstRefusePermission", true);
                        if (isFirst) {
                            sharedPreferences.edit().putBoolean("FirstRefusePermission", false).apply();
                        } else {
                            if (!isShowDialog) {
                                turnSystemPermission(fragement, permissions);
                                isShowDialog = true;
                            }
                        }
                    }
                });
    }

    //去打开系统权限页面
    private static void turnSystemPermission(Activity activity, List<String> permissions) {
        // Opens the XXPermissions settings page for the given permissions.
        XXPermissions.startPermissionActivity(activity, permissions);
    }

    private static void turnSystemPermission(Fragment fragment, List<String> permissions) {
        XXPermissions.startPermissionActivity(fragment, permissions);
    }

    /**
     * 有权限之后回调之方法接口
     */
    public interface HavePermissionListener {
        /**
         * Runs after every requested permission is granted, either right away or after the
         * request.
         */
        void havePermission();
    }
}

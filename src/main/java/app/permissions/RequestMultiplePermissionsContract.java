/*
 * Builds the permission-request Intent for an array of permission names and turns the reply into a
 * map from each name to whether it was granted. getSynchronousResult lets a caller skip the
 * request when no launch is needed. parseResult decodes the returned Intent by pairing its two
 * extras index by index.
 */
package app.permissions;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import collection.ArrayBackedMap;
import collection.SimpleMap;
import compat.Permissions;

public final class RequestMultiplePermissionsContract extends PermissionContract {
    @Override
    public final Intent createIntent(Context context, Object o) {
        String[] input = (String[]) o;
        return (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS"))
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public final Result<Map<String, Boolean>> getSynchronousResult(Context context, Object o) {
        String[] input = (String[]) o;
        // Stays null, meaning a request must be launched, unless the input is empty or every
        // permission is already granted.
        Result result = null;
        if (input != null && input.length != 0) {
            SimpleMap<String, Boolean> grantedMap = new ArrayBackedMap<>();
            boolean allGranted = true;
            String[] permissions = input;
            int count = input.length;
            for (int index = 0; index < count; ++index) {
                String permission = permissions[index];
                // A check result of 0 counts as granted; any other value marks the permission
                // denied and rules out a synchronous result.
                boolean isPermissionGranted = Permissions.checkSelfPermission(context, permission) == 0;
                grantedMap.put(permission, isPermissionGranted);
                if (!isPermissionGranted)
                    allGranted = false;
            }

            if (allGranted)
                result = new Result(grantedMap);
        } else {
            // A null or empty array needs no request, so it completes at once with an empty map.
            result = new Result(Collections.emptyMap());
        }

        return result;
    }

    @Override
    public final Map parseResult(int resultCode, Intent intent) {

        // -1 is Activity.RESULT_OK; any other code, such as a cancelled request, yields an empty
        // map rather than null.
        if (resultCode != -1) {
            return Collections.emptyMap();
        } else {
            Intent resultIntent = intent;
            Map result;
            if (intent == null) {
                result = Collections.emptyMap();
            } else {
                String[] perms = resultIntent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                int[] grantResults = resultIntent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                // Grant codes are read at the same index as the names, so grantResults[i] belongs
                // to perms[i]; names {CAMERA, RECORD_AUDIO} with codes {0, -1} give CAMERA true
                // and RECORD_AUDIO false.
                if (grantResults != null && perms != null) {

                    Map<String, Boolean> map = new HashMap();
                    int requestSize = perms.length;
                    for (int index = 0; index < requestSize; ++index) {
                        int granted = grantResults[index];
                        boolean isPermissionGranted = false;
                        if (granted == 0) isPermissionGranted = true;
                        String key = perms[index];
                        map.put(key, isPermissionGranted);
                    }
                    return map;
                } else {
                    result = Collections.emptyMap();
                }
            }
            return result;
        }
    }
}

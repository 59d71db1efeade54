// Stand-in for Google Sign-In (host: needs a Google account and Google's servers). Signed out until
// a permission request is answered with a grant; only a test can answer (answerPermissionRequestForTests),
// as this machine has no Google account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.List;

public final class GoogleSignIn {
    /** The action of the permission request the stand-in starts for a result. */
    public static final String ACTION_REQUEST_PERMISSIONS = "com.google.android.gms.auth.REQUEST_PERMISSIONS";

    static GoogleSignInAccount account;
    private static List<Scope> requestedScopes;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // Ignores the options; every client signs out the same shared account.
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    /** Starts the consent request for a result; the account holds nothing until it is answered. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        requestedScopes = extension.getImpliedScopes();
        ArrayList<String> names = new ArrayList<>();
        for (Scope scope : requestedScopes) names.add(scope.getScopeUri());
        activity.startActivityForResult(
                new Intent(ACTION_REQUEST_PERMISSIONS).putStringArrayListExtra("scopes", names), requestCode);
    }

    /** For tests only: the user's answer to the last permission request (signs in on a grant). */
    public static void answerPermissionRequestForTests(boolean granted) {
        if (!granted || requestedScopes == null) return;
        if (account == null) account = new GoogleSignInAccount();
        account.getGrantedScopes().addAll(requestedScopes);
        requestedScopes = null;
    }
}

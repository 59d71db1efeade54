// Stand-in for Google Sign-In (host: needs a Google account).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {}

    public Task<Void> signOut() {
        // Signs out at once and gives a task that has already finished, unlike Google Sign-In,
        // whose task finishes later.
        GoogleSignIn.account = null;
        return Tasks.forResult(null);
    }
}

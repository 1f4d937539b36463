// Stand-in for Google Sign-In (a sign-in service): sign-in fails as not signed in unless a test signs an account in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        // Returns an already finished task; the SDK's task finishes only after Play services signs
        // out.
        GoogleSignIn.setSignedInAccount(null);
        return Tasks.forResult(null);
    }
}

// Stand-in for Google Sign-In (host: needs a Google account): the signed-in account and its scopes.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final Set<Scope> grantedScopes = new LinkedHashSet<>();

    GoogleSignInAccount() {}

    public Set<Scope> getGrantedScopes() { return grantedScopes; }
}

// Stand-in for Google Sign-In (host: needs a Google account): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {
    private final Set<Scope> scopes;

    private GoogleSignInOptions(Set<Scope> scopes) { this.scopes = scopes; }

    public Set<Scope> getScopes() { return scopes; }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        /**
         * No duplicate-type check here; Play services throws on a second extension of one type.
         */
        public Builder addExtension(GoogleSignInOptionsExtension extension) {
            scopes.addAll(extension.getImpliedScopes());
            return this;
        }

        public GoogleSignInOptions build() { return new GoogleSignInOptions(scopes); }
    }
}

/*
 * Returns the SigningScope held by an ExecutionScope's SigningElement. Falls back to
 * SigningScopes.ANONYMOUS when that element is missing or its scope is null.
 */
package app.decode;

import ap.ExecutionScope;
import mp.Intrinsics;
import w7.SigningElement;
import w7.SigningScope;
import w7.SigningScopes;

public abstract class RegionResolver {
    public static final SigningScope resolveSigningScope(ExecutionScope executionScope) {
        Intrinsics.checkNotNullParameter(executionScope, "<this>");
        // Looked up under SigningElement.KEY. A stored value of another class would throw
        // ClassCastException at this cast.
        SigningElement signingElement = (SigningElement)executionScope.get(SigningElement.KEY);
        if (signingElement != null) {
            SigningScope scope = signingElement.scope;
            if (scope != null) {
                return scope;
            }
        }
        SigningScope.Companion.getClass();
        return SigningScopes.ANONYMOUS;
    }
}

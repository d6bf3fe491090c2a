/*
 * Holds a single token string, with equality and hashing based on that string.
 */
package app.token;

import java.util.Arrays;
import java.util.Objects;

public final class AuthToken {
    public String token;

    @Override
    public final String toString() {
        return "AuthToken{token=" + token + "}";
    }

    public AuthToken(String mToken) {
        token = mToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken) o;
        // Objects.equals makes two null tokens equal, and a null token never equal to a non-null
        // one.
        return Objects.equals(this.token, authToken.token);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, which stays consistent with equals. The hash changes
        // whenever token is reassigned.
        return Arrays.hashCode(
                new Object[]{
                        this.token
                });
    }
}

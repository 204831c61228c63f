package billing;

import android.util.Base64;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * The public key that purchase signatures are checked against. The app's Play Console key is not
 * in this repository and none is made here, so no purchase verifies.
 */
public final class PurchaseKey {

    /** Base64 of the X.509-encoded RSA public key. */
    public static final String encoded = "";

    private PurchaseKey() {
    }

    public static PublicKey decode(String encodedKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }
}

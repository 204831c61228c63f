package billing;

import android.util.Base64;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * The public key that purchase signatures are checked against. The original app's Play Console key
 * is not in this repository; this key pairs with the signing key of the Play Billing stand-in
 * (stubs/h2/a_2.java), so only purchases that a test records there verify.
 */
public final class PurchaseKey {

    /** Base64 of the X.509-encoded RSA public key. */
    public static final String encoded = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuudFqK/H7P2O69XPqpw0xB/kqf37y88atSKw6JoD/jVOEOKd2tuGeN/C4zxOfY928g13O5rFkck3jqR89rkFtD1AntEcR24sBms6KcttHnYhSYSO7XsuWVtLuj1dF/s2gf6DnNggqcPeGQvQvJEKlvbXww+AIOyv2jY0R07R20TVrrlSkXZSs8hR7Rav5mcuCZJWVYdLQhnxIPiPMHyRh1cwvWaD37bTaqHYCnh5s7wx7LgHceAg5XDEE7rSsEwpCVZXq9H5q/5F4270qtoHy/jtrYIuFP5JuH1pXAL2QgQ0bDY5V5m6ZGqAdbwv8DYl4d4B5aRiTYmKTYTUkVEcnQIDAQAB";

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

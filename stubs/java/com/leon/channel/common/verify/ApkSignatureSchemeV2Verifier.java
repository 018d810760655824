package com.leon.channel.common.verify;

/**
 * Stands in for com.leon.channel (VasDolly "common" module), which no served repository has: only the
 * exception that the APK Signing Block reader throws when an APK carries no v2 signing block.
 */
public class ApkSignatureSchemeV2Verifier {

    public static class SignatureNotFoundException extends Exception {
        public SignatureNotFoundException(String message) {
            super(message);
        }
    }
}

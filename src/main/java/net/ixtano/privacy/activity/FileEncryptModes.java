/*
 * Holds the two mode strings that the encryption listeners and FileCryptTask compare with equals.
 */
package net.ixtano.privacy.activity;

class FileEncryptModes {

  public static final String ENCRYPT_MODE = "ENCRYPT";

  public static final String DECRYPT_MODE = "DECRYPT";

  final FileEncryptActivity activity;

  private FileEncryptModes(final FileEncryptActivity parent) {
    activity = parent;
  }
}

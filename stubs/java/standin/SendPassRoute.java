/*
 * Stand-in for the vendor's password-mail server (app_v10/sendpass.php), which mails a user the
 * passwords the app sends when they are forgotten. The form field "message" is the DES-encrypted,
 * Base64-encoded text "address,mail body" (ForgetPasswordActivity.sendPassword); this route
 * decrypts it with the key the app encrypts with, checks the address, writes the mail it would
 * send (To line, blank line, body) as a file into its mailbox folder, and answers "code,message":
 * 0 when the mail is written, 1 for a refused address, -1 when the message cannot be read.
 * The mailbox folder is the one given in the system property standin.mailbox (default:
 * standin-mailbox in the temp folder).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SendPassRoute implements StandInServer.Route {

    public static final String PATH = "/app_v10/sendpass.php";
    private static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER";

    public SendPassRoute(StandInServer server) {
    }

    /** The folder the mails are written to. */
    public static File mailbox() {
        return new File(System.getProperty("standin.mailbox",
                new File(System.getProperty("java.io.tmpdir"), "standin-mailbox").getPath()));
    }

    @Override
    public void handle(StandInServer.Request request, HttpExchange exchange) throws IOException {
        Map<String, String> form = request.form("gbk");
        String answer;
        String text = decrypt(form.get("message"));
        int comma = text == null ? -1 : text.indexOf(',');
        if (comma < 0) {
            answer = "-1,message unreadable";
        } else {
            String to = text.substring(0, comma).trim();
            if (!to.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                answer = "1,address refused";
            } else {
                writeMail(to, text.substring(comma + 1));
                answer = "0,mail sent";
            }
        }
        StandInServer.send(exchange, 200, "text/plain", answer.getBytes("gbk"));
    }

    private static String decrypt(String message) {
        if (message == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(message)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized void writeMail(String to, String body) throws IOException {
        File dir = mailbox();
        dir.mkdirs();
        File mail = new File(dir, to + "-" + System.nanoTime() + ".txt");
        OutputStream out = new FileOutputStream(mail);
        try {
            out.write(("To: " + to + "\n\n" + body).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}

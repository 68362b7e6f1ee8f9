package com.dalrelor.ConfigChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * File validation, run by Event when the main menu opens. The checks run on the first opening of a
 * launch only, while ModVariables.gamebooting is still true.
 */
public class FirstLaunchMessageHandler {

    public static void RunChecks() {
        if (!ModVariables.gamebooting) {
            return;
        }

        // Date check: FileOlder warns when the file is older than the set date, FileNewer when it is newer
        if (ModVariables.checkfiledate1) {
            try {
                File file = new File(ModVariables.pathtofiledate1);
                if (!file.exists()) {
                    throw new FileNotFoundException(ModVariables.pathtofiledate1);
                }
                long mindate = new SimpleDateFormat(ModVariables.datetimeformatstring1).parse(ModVariables.minimumdatetime1).getTime();
                boolean older = file.lastModified() < mindate;
                if (ModVariables.datechecknewerorolder1.equals("FileOlder") ? older : file.lastModified() > mindate) {
                    warn(ModVariables.filedatetopmost1, ModVariables.custommessagefiledate1, ModVariables.custommessagefiledate1text,
                            "The file " + ModVariables.pathtofiledate1 + " is " + (older ? "older" : "newer") + " than " + ModVariables.minimumdatetime1 + ". Visit the modpack page to download the update.");
                }
            } catch (Exception e) {
                debugerror(ModVariables.pathtofiledate1, e);
            }
        }

        // Hash check: ModVariables has no fields for it, so its settings are read from ModConfig
        ModConfig.FileHash1 hash = ModConfig.filechecking.filehash1;
        if (hash.checkfilehash1) {
            try {
                // MD5, SHA-1, SHA-256 or SHA-512
                MessageDigest digest = MessageDigest.getInstance(hash.filehash1.name().replace("SHA", "SHA-"));
                byte[] filehash = digest.digest(Files.readAllBytes(new File(hash.filepath1).toPath()));
                if (!String.format("%0" + filehash.length * 2 + "x", new BigInteger(1, filehash)).equalsIgnoreCase(hash.filehashtarget1)) {
                    warn(hash.messageboxtopmost, hash.displaycustommessagebox, hash.custommessageboxtext,
                            "The file " + hash.filepath1 + " has been modified. Please restore this file to the original version.");
                }
            } catch (Exception e) {
                debugerror(hash.filepath1, e);
            }
        }
    }

    // Warning for a file that failed a check, with the custom text if that setting is on
    private static void warn(boolean topmost, boolean custom, String customtext, String defaulttext) {
        JFrame jf = new JFrame();
        jf.setAlwaysOnTop(topmost);
        JOptionPane.showMessageDialog(jf, custom ? customtext : defaulttext, "File Validation", JOptionPane.WARNING_MESSAGE);
        jf.dispose();
    }

    // Errors of the checks themselves (missing file, bad pattern or date) are shown in debug mode only
    private static void debugerror(String path, Exception e) {
        if (ModVariables.filedatedebugmode) {
            JFrame jf = new JFrame();
            jf.setAlwaysOnTop(true);
            JOptionPane.showMessageDialog(jf, "Error checking file " + path + ": " + e, "File Validation Error", JOptionPane.ERROR_MESSAGE);
            jf.dispose();
        }
    }
}

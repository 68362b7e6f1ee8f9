package com.dalrelor.ConfigChecker;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import standin.Game;

/**
 * Test helper: the stand-in game in a process of its own, in a new game folder with the mod jar in
 * mods/. In that process each dialog is printed as "[DIALOG] title: message" ("[DIALOG topmost]" when
 * its owner is always on top) and answered with the option in -Danswer (Yes/OK by default).
 */
class StandinGame {
    final Path folder;
    private Process process;
    private Writer input;

    StandinGame() throws Exception {
        folder = Files.createTempDirectory(Path.of(""), "game");
        Files.createDirectories(folder.resolve("mods"));
        Files.createDirectories(folder.resolve("config"));
        Files.copy(Path.of(configchecker.class.getProtectionDomain().getCodeSource().getLocation().toURI()), folder.resolve("mods/concheckrmd.jar"));
    }

    public static void main(String[] args) throws Exception {
        int answer = Integer.getInteger("answer", JOptionPane.YES_OPTION);
        Set<java.awt.Window> seen = new HashSet<>();
        new Timer(100, tick -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                // Answered on the tick after it is first seen: a modal dialog closed while it is
                // still opening can leave its caller waiting.
                if (window.isShowing() && !seen.add(window) && window instanceof JDialog dialog
                        && dialog.getContentPane().getComponent(0) instanceof JOptionPane pane) {
                    System.out.println("[DIALOG" + (dialog.getOwner().isAlwaysOnTop() ? " topmost" : "") + "] " + dialog.getTitle() + ": " + pane.getMessage());
                    pane.setValue(answer);
                }
            }
        }).start();
        Game.main(args);
    }

    StandinGame write(String path, String text) throws IOException {
        Files.writeString(folder.resolve(path), text);
        return this;
    }

    /** The file's text, "" while it does not exist. */
    String read(String path) throws IOException {
        return Files.exists(folder.resolve(path)) ? Files.readString(folder.resolve(path)) : "";
    }

    /** Waits until the file holds the text (30 seconds at most), and returns all it holds. */
    String await(String path, String text) throws Exception {
        for (int tries = 0; tries < 300 && !read(path).contains(text); tries++) {
            Thread.sleep(100);
        }
        return read(path);
    }

    StandinGame start(String... javaOptions) throws Exception {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-Xmx512m"));
        command.addAll(List.of(javaOptions));
        command.addAll(List.of("-cp", location(Game.class) + File.pathSeparator + location(StandinGame.class), StandinGame.class.getName()));
        process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true)
                .redirectOutput(folder.resolve("output.txt").toFile()).start();
        input = new OutputStreamWriter(process.getOutputStream());
        return this;
    }

    /** Types the commands, one a line. */
    StandinGame type(String commands) throws IOException {
        input.write(commands);
        input.flush();
        return this;
    }

    /** Lets the game run for the time given (less if it ends), then ends the input; returns the status. */
    int end(long millis) throws Exception {
        process.waitFor(millis, TimeUnit.MILLISECONDS);
        try {
            input.close();
        } catch (IOException ended) {
            // the game has already closed
        }
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        return process.waitFor();
    }

    /** Starts the game, types the commands, ends the input and returns the status. */
    int play(String commands, String... javaOptions) throws Exception {
        return start(javaOptions).type(commands).end(0);
    }

    String output() throws IOException {
        return read("output.txt");
    }

    private static String location(Class<?> type) throws Exception {
        return Path.of(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }
}

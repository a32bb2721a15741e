/*
 * Turns the AARs that Maven lists into class files and Android resources that tests can use. main
 * reads each listed line. It sends each AAR's jars through unjar and its res/ entries through
 * copy, and it collects manifest packages. unjar appends every file it writes to the shared
 * extracted list. That list is saved so the next run deletes those files first. Only after every
 * AAR is read does a single aapt call run, and the properties file is written only if aapt
 * succeeds.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin at generate-sources (Maven puts no AAR on a class path).
 * Reads target/aars.txt (dependency:list of the AARs), unpacks each AAR's classes.jar and libs/*.jar into
 * target/classes (test-scope AARs into target/test-classes), unpacks its res/, runs Debian's aapt once for R
 * (the app's and every library package's) and the resource apk, and writes Robolectric's test_config.properties.
 * Args: buildDir manifest resDir frameworkApk appPackage
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        Path build = Paths.get(args[0]);
        Path manifest = Paths.get(args[1]);
        Path appRes = Paths.get(args[2]);
        String framework = args[3];
        String appPackage = args[4];
        Files.createDirectories(build.resolve("tmp"));

        // Deleting the files recorded by the previous run keeps classes from AARs dropped since
        // then out of the output directories.
        Path record = build.resolve("aar-extracted.txt");
        if (Files.exists(record)) {
            for (String f : Files.readAllLines(record)) Files.deleteIfExists(Paths.get(f));
        }
        List<String> extracted = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        // LinkedHashSet drops repeated packages and keeps first-seen order for --extra-packages.
        Set<String> packages = new LinkedHashSet<>();
        // Example: "   g:a:aar:cls:1.0:test:/p/a.aar" matches with version 1.0 and scope test,
        // because the optional group swallows the classifier "cls:"; without a classifier,
        // "g:a:aar:1.0:compile:/p/a.aar" gives the same groups.
        Pattern line = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:(?:[^:]+:)?([^:]+):(compile|runtime|provided|test|system):(.+?\\.aar)");
        for (String l : Files.readAllLines(build.resolve("aars.txt"))) {
            Matcher m = line.matcher(l);
            if (!m.find()) continue;
            // group_artifact_version gives each AAR its own folder under aar/, so same-named res
            // files from different AARs don't collide.
            String name = m.group(1) + "_" + m.group(2) + "_" + m.group(3);
            boolean test = m.group(4).equals("test");
            Path classes = build.resolve(test ? "test-classes" : "classes");
            Path unpacked = build.resolve("aar").resolve(name);
            try (ZipFile zip = new ZipFile(m.group(5))) {
                for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                    ZipEntry e = en.nextElement();
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jars are unpacked, not copied, so their classes land directly in the output
                    // directory.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes, extracted);
                    } else if (n.startsWith("res/")) {
                        copy(zip.getInputStream(e), unpacked.resolve(n));
                    } else if (n.equals("AndroidManifest.xml")) {
                        String text = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                        if (pkg.find()) packages.add(pkg.group(1));
                    }
                }
            }
            if (Files.isDirectory(unpacked.resolve("res"))) resDirs.add(unpacked.resolve("res").toString());
        }
        // The record is written before aapt runs, so it survives an aapt failure and the next run
        // still cleans up.
        Files.write(record, extracted);

        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = build.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString(),
                "-S", appRes.toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // The app package already gets its R from -M, so only library packages go to
        // --extra-packages, joined with ':'.
        packages.remove(appPackage);
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops here, so no properties file is written pointing at an apk this run
        // failed to make.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path props = build.resolve("generated-test-resources/aar/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.write(props, Arrays.asList(
                "android_resource_apk=" + apk.toAbsolutePath(),
                "android_merged_manifest=" + manifest.toAbsolutePath(),
                "android_custom_package=" + appPackage));
    }

    static void unjar(InputStream in, Path dir, List<String> extracted) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // META-INF entries are skipped so one jar's manifest or signature files don't land in
            // the shared output directory.
            if (e.isDirectory() || n.startsWith("META-INF/")) continue;
            Path out = dir.resolve(n);
            // Files.copy reads only up to the end of the current entry and does not close the
            // stream, so the loop can move on to the next entry.
            copy(jar, out);
            extracted.add(out.toString());
        }
    }

    static void copy(InputStream in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        // REPLACE_EXISTING lets a later AAR's file at the same path overwrite an earlier one, and
        // lets reruns overwrite their own output.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
}

/*
 * Turns Android library archives into inputs that a plain javac and aapt v1 build can use, then
 * runs aapt over them. The explode step walks each .aar on the list in order. It merges every
 * class jar inside into one classes tree, copies the archive's resources under a numbered
 * directory, and writes packages.txt with one "index package" line per archive that has both a
 * manifest package and resources. The aapt step must run after explode, because it reads that
 * packages.txt to add each numbered res directory as a resource source and each package as an
 * extra R package.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper run with `java build/AndroidBuild.java` (Maven puts no AAR on a class path, and Debian's aapt
 * v1 makes R):
 *   explode LIST CLASSES RES  unzips each AAR of the path list in file LIST: classes.jar and libs/*.jar into
 *                             CLASSES, res/ into RES/<n>/res, and its package into RES/packages.txt
 *   aapt MANIFEST APPRES LIBRES ANDROIDJAR GEN APK  makes R for the app and every library package, and APK
 */
public class AndroidBuild {
    /**
     * The first argument picks the step, and an unknown one throws with its name. For aapt, the
     * process exits with aapt's own code, so a failed link fails the build.
     */
    public static void main(String[] a) throws Exception {
        if (a[0].equals("explode")) explode(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
        else if (a[0].equals("aapt")) System.exit(aapt(a[1], a[2], Path.of(a[3]), a[4], a[5], a[6]));
        else throw new IllegalArgumentException(a[0]);
    }

    static void explode(Path list, Path classes, Path res) throws IOException {
        // Maps each class entry name to the archive that last wrote it. A repeat is counted and
        // printed, but the later bytes still overwrite the file.
        Map<String, String> seen = new HashMap<>();
        // Service files from every jar are concatenated per service name instead of overwritten;
        // the TreeMap writes them in name order.
        Map<String, StringBuilder> services = new TreeMap<>();
        List<String> packages = new ArrayList<>();
        int n = 0, dup = 0;
        // The list file holds one path-separator-joined class path. trim drops a trailing newline
        // so the last path still ends in .aar; entries that are not .aar take no index.
        for (String p : Files.readString(list).trim().split(File.pathSeparator)) {
            if (!p.endsWith(".aar")) continue;
            String name = Path.of(p).getFileName().toString();
            try (ZipFile zip = new ZipFile(p)) {
                String pkg = null;
                boolean hasRes = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String en = e.getName();
                    if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                        dup += unjar(zip.getInputStream(e), classes, name, seen, services);
                    } else if (en.startsWith("res/") && !e.isDirectory()) {
                        // The index counts every .aar, with or without resources, so
                        // res/values/values.xml of the third archive lands at
                        // RES/2/res/values/values.xml and matches the "2 package" line.
                        Path out = res.resolve(String.valueOf(n)).resolve(en);
                        Files.createDirectories(out.getParent());
                        byte[] bytes = zip.getInputStream(e).readAllBytes();
                        // Only XML is rewritten; images and other resources are copied byte for
                        // byte.
                        if (en.endsWith(".xml")) bytes = fixXml(new String(bytes, "UTF-8")).getBytes("UTF-8");
                        Files.write(out, bytes);
                        hasRes = true;
                    } else if (en.equals("AndroidManifest.xml")) {
                        // A regex over the manifest text pulls out the package attribute. If none
                        // matches, pkg stays null and the archive gets no packages.txt line.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find()) pkg = m.group(1);
                    } else if (en.equals("R.txt") && e.getSize() != 0) {
                        hasRes = true;
                    }
                }
                // Archives lacking either a package or resources are left out, so aapt makes no R
                // class for them.
                if (pkg != null && hasRes) packages.add(n + " " + pkg);
            }
            n++;
        }
        // Merged service files are written only after all archives, so lines from every jar end up
        // in one file per service.
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path out = classes.resolve("META-INF/services").resolve(s.getKey());
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.getValue());
        }
        // RES is created even when no archive had resources, so packages.txt always exists for the
        // aapt step, empty if nothing qualified.
        Files.createDirectories(res);
        Files.write(res.resolve("packages.txt"), packages);
        System.out.println("exploded " + n + " AARs, " + packages.size() + " with resources, " + dup + " classes twice");
    }

    static int unjar(InputStream in, Path classes, String from, Map<String, String> seen, Map<String, StringBuilder> services) throws IOException {
        int dup = 0;
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String en = e.getName();
            // Per-jar signature files, the jar manifest and module descriptors are dropped, so one
            // jar's copy of them never overwrites another's in the shared tree.
            if (e.isDirectory() || en.endsWith("module-info.class") || en.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") || en.equals("META-INF/MANIFEST.MF")) continue;
            byte[] bytes = zin.readAllBytes();
            if (en.startsWith("META-INF/services/")) {
                // 18 is the length of "META-INF/services/", leaving the service name. The newline
                // after each jar's part keeps one jar's last line from running into the next jar's
                // first.
                services.computeIfAbsent(en.substring(18), k -> new StringBuilder()).append(new String(bytes, "UTF-8")).append('\n');
                continue;
            }
            // Only .class entries are checked for duplicates; other resource files overwrite
            // without a count.
            String prev = en.endsWith(".class") ? seen.put(en, from) : null;
            if (prev != null) {
                System.out.println("twice: " + en + " in " + from + " and " + prev);
                dup++;
            }
            Path out = classes.resolve(en);
            Files.createDirectories(out.getParent());
            Files.write(out, bytes);
        }
        return dup;
    }

    /** aapt v1 reads no aapt2-only syntax and links against an older framework: drop what it can't read. */
    static String fixXml(String xml) {
        // For example, <id name="foo"/> becomes <item name="foo" type="id"/>, and each lStar
        // attribute is removed along with the whitespace before it, as is its attr declaration.
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                  .replaceAll("\\s+android:lStar=\"[^\"]*\"", "")
                  .replaceAll("\\s+app:lStar=\"[^\"]*\"", "")
                  .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
    }

    /**
     * Builds one aapt package command. -m puts R under package directories in GEN, and each
     * library res directory follows the app's as a further -S, in packages.txt order.
     */
    static int aapt(String manifest, String appRes, Path libRes, String androidJar, String gen, String apk) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest, "-S", appRes));
        List<String> pkgs = new ArrayList<>();
        for (String line : Files.readAllLines(libRes.resolve("packages.txt"))) {
            String[] p = line.split(" ");
            Path dir = libRes.resolve(p[0]).resolve("res");
            // An index listed only for a non-empty R.txt has no res directory, so it adds no -S
            // but still gets its package.
            if (Files.isDirectory(dir)) {
                cmd.add("-S");
                cmd.add(dir.toString());
            }
            // A package named by two archives is passed once; --extra-packages takes the list
            // joined with ':'.
            if (!pkgs.contains(p[1])) pkgs.add(p[1]);
        }
        Files.createDirectories(Path.of(gen));
        Files.createDirectories(Path.of(apk).getParent());
        cmd.addAll(List.of("--extra-packages", String.join(":", pkgs), "-I", androidJar, "-J", gen, "-F", apk));
        // inheritIO sends aapt's messages to the build log, and waitFor returns its exit code for
        // main to pass on.
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        return pr.waitFor();
    }
}

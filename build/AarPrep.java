/*
 * Parses the key=value arguments into the shared arg map, then runs fixed stages in order: mirror
 * the source tree, unpack every AAR, gather macros from all main AARs, rewrite their resources,
 * and call aapt. Each stage skips work already done. Sources are compared by modified time and
 * size, and AARs by a .unpacked marker plus a per-AAR marker in the class output. Rewrites use a
 * .rewritten marker, and linking compares the package's time with the newest input.
 */
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec:exec) before compiling, since Maven puts no AAR on a class path and
 * Debian's aapt (v1) is the only resource linker here:
 * 1. copies src/main/java into target/app-src, leaving out what build/kept-out.txt lists;
 * 2. unpacks each AAR's classes.jar and libs/*.jar into the class output (test AARs into test-classes);
 * 3. unpacks each AAR's res/ and rewrites what this aapt does not take;
 * 4. links the app's and the AARs' resources with aapt into R.java files and the resource package.
 * Usage: java build/AarPrep.java key=value ... (see main()).
 */
public class AarPrep {
    /**
     * Filled once by main and read by every stage, so each key a stage reads must be passed on the
     * command line.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] a) throws Exception {
        // Splits at the first '='. An argument without '=' makes substring(0, -1) throw, and a
        // repeated key keeps its last value.
        for (String s : a) { int i = s.indexOf('='); arg.put(s.substring(0, i), s.substring(i + 1)); }
        copySources();
        Path work = Paths.get(arg.get("work"));
        List<Path> resDirs = new ArrayList<>();
        // A missing appPackages splits into [""], and "a::b" gives an empty middle entry; removeIf
        // drops both kinds of empty entry.
        List<String> packages = new ArrayList<>(Arrays.asList(arg.getOrDefault("appPackages", "").split(":")));
        packages.removeIf(String::isEmpty);
        Map<String, String> macros = new HashMap<>();
        List<Path> aars = new ArrayList<>();
        for (String kind : new String[] {"main", "test"}) {
            // Both mainAars and testAars must be passed, because Paths.get(null) throws before the
            // isDirectory check can skip them.
            Path dir = Paths.get(arg.get(kind + "Aars"));
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.list(dir)) {
                // Files are sorted by name, so when two AARs hold the same class file the later
                // name wins, since each copy replaces the earlier one.
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    // For example, work/foo.aar gives the folder work/foo.
                    Path out = work.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                    unpack(aar, out, Paths.get(arg.get(kind.equals("main") ? "classes" : "testClasses")));
                    // Only main AARs go on to the resource stages; test AARs contribute classes
                    // alone.
                    if (kind.equals("main")) aars.add(out);
                }
            }
        }
        // All macros are collected before any rewrite, so a @macro/ reference in one AAR can
        // resolve to a definition in another. When a name repeats, the AAR later in name order
        // wins.
        for (Path out : aars) collectMacros(out.resolve("res"), macros);
        for (Path out : aars) {
            Path res = out.resolve("res");
            if (!Files.isDirectory(res)) continue;
            // unpack deletes the folder, and with it this marker, whenever it extracts afresh, so
            // fresh files are always rewritten once.
            if (!Files.exists(out.resolve(".rewritten"))) { rewrite(res, macros); Files.createFile(out.resolve(".rewritten")); }
            resDirs.add(res);
            Path rtxt = out.resolve("R.txt");
            // Only AARs with a non-empty R.txt add their package, which makes aapt write an R.java
            // for it too; duplicates are skipped.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            }
        }
        link(resDirs, packages);
    }

    // ---- sources ----
    static void copySources() throws IOException {
        Path src = Paths.get(arg.get("src")), dst = Paths.get(arg.get("appSrc"));
        List<PathMatcher> kept = new ArrayList<>();
        for (String l : Files.readAllLines(Paths.get(arg.get("keptOut")))) {
            l = l.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            // Each non-blank line that does not start with # becomes a glob matched against the
            // path relative to src.
            kept.add(FileSystems.getDefault().getPathMatcher("glob:" + l));
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(p);
                if (kept.stream().anyMatch(m -> m.matches(rel))) continue;
                wanted.add(rel);
                Path t = dst.resolve(rel);
                // COPY_ATTRIBUTES below carries the modified time over, so this equality holds on
                // the next run for unchanged files.
                if (Files.exists(t) && Files.getLastModifiedTime(t).equals(Files.getLastModifiedTime(p)) && Files.size(t) == Files.size(p)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Deletes files that left src or are now kept out; empty directories stay behind.
        if (Files.isDirectory(dst)) try (Stream<Path> s = Files.walk(dst)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                if (!wanted.contains(dst.relativize(p))) Files.delete(p);
        }
    }

    // ---- AARs ----
    static void unpack(Path aar, Path out, Path classes) throws IOException {
        Path done = out.resolve(".unpacked");
        // Both markers are needed, because the class output can be cleaned while work survives,
        // and then the classes must be extracted again.
        if (Files.exists(done) && Files.exists(classes.resolve(".aar-km-" + aar.getFileName()))) return;
        deleteTree(out);
        Files.createDirectories(out);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The nested jar is buffered whole so that unzipClasses closing its own stream
                    // closes only the byte array, not the outer AAR stream.
                    byte[] jar = z.readAllBytes();
                    unzipClasses(new ByteArrayInputStream(jar), classes);
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path t = out.resolve(n);
                    Files.createDirectories(t.getParent());
                    // Files.copy from a ZipInputStream reads only the current entry.
                    Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.createDirectories(classes);
        // The marker is named after the AAR, so each AAR's classes are tracked separately in the
        // shared class output.
        Files.write(classes.resolve(".aar-km-" + aar.getFileName()), new byte[0]);
        // Written last, so an unpack that stops partway leaves no marker and is redone.
        Files.createFile(done);
    }

    static void unzipClasses(InputStream in, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips META-INF except service files and .kotlin_module files. The && binds
                // tighter than ||, so directories are skipped whatever their name.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
                if (n.equals("module-info.class")) continue;
                Path t = classes.resolve(n);
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." text by regex, with no XML parsing; returns null when
        // there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- resource rewrites for aapt v1 (API 29) ----
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    /**
     * For example, values-v31 captures 31, while values-night captures nothing.
     */
    static final Pattern QUALIFIER_V = Pattern.compile("-v(\\d+)$");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files whose parent folder starts with values, such as
            // res/values-night/x.xml, are read.
            for (Path p : s.filter(q -> q.toString().endsWith(".xml") && q.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static void rewrite(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            for (Path dir : s.collect(Collectors.toList())) {
                Matcher v = QUALIFIER_V.matcher(dir.getFileName().toString());
                // Folders qualified v30 or higher, such as drawable-v31, are deleted whole; v29
                // and lower stay.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(dir);
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String dir = p.getParent().getFileName().toString();
                String x = Files.readString(p), o = x;
                if (dir.startsWith("values")) {
                    // Both the self-closing and the empty-body form of <id> become <item
                    // type="id">.
                    x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // Drops format from redeclared android: attrs, whether it comes before name
                    // (this line) or after it (next line).
                    x = x.replaceAll("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "$1$2");
                    x = x.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    // For example, <dimen name="w">50%</dimen> becomes a fraction item holding
                    // 50%.
                    x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    x = x.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                    // Definitions are removed only after collectMacros has already read them into
                    // the map.
                    x = MACRO.matcher(x).replaceAll("");
                } else {
                    x = x.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                }
                // In layouts, @id/ becomes @+id/, so an id referenced before it is declared still
                // gets created.
                if (dir.startsWith("layout")) x = x.replaceAll("\"@id/", "\"@+id/");
                if (x.contains("@macro/")) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(x);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                    m.appendTail(sb);
                    x = sb.toString();
                }
                // Only changed files are written, so untouched files keep their modified times.
                if (!x.equals(o)) Files.writeString(p, x);
            }
        }
    }

    // ---- aapt ----
    static void link(List<Path> resDirs, List<String> packages) throws Exception {
        Path apk = Paths.get(arg.get("apk")), gen = Paths.get(arg.get("gen"));
        Path manifest = Paths.get(arg.get("manifest")), appRes = Paths.get(arg.get("res")), assets = Paths.get(arg.get("assets"));
        // The newest modified time among the manifest, the app resources, the assets and the main
        // AARs folder decides whether linking is skipped.
        long newest = Math.max(newest(manifest), Math.max(newest(appRes), newest(assets)));
        newest = Math.max(newest, newest(Paths.get(arg.get("mainAars"))));
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() > newest && Files.isDirectory(gen)) return;
        // Clears old R.java files so that packages no longer linked leave nothing behind.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // The app's resources go first among the -S folders, and aapt gives the earliest match
        // precedence. --auto-add-overlay lets later folders add new resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", arg.get("framework"), "-J", gen.toString(), "-F", apk.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The partial package is deleted so the next run cannot treat it as up to date.
        if (p.waitFor() != 0) { Files.deleteIfExists(apk); throw new IllegalStateException("aapt failed"); }
    }

    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            // An unreadable time counts as 0; the walk includes p itself, so the stream is never
            // empty here.
            return s.mapToLong(q -> { try { return Files.getLastModifiedTime(q).toMillis(); } catch (IOException e) { return 0; } }).max().orElse(0);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}

/*
 * Lets Java sources call Kotlin members whose JVM names contain '-' by spelling them with '_', in
 * two steps around javac that share the WORK directory. alias gathers every word with '_' in the
 * Java sources and finds class path classes with a '-' member whose '_' form is among them. It
 * writes into CLASSES a copy of each such class that also declares the '_' names, and records the
 * class names in WORK/aliases.txt, what they replaced in WORK/orig, and their exact bytes in
 * WORK/alias. rewrite first undoes that through restore, then renames each '_' reference in
 * Java-compiled classes that resolves to a '-' member, on the owner or a supertype, back to the
 * '-' name.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build helper run with `java -cp <ASM> build/MangledNames.java` around javac. Kotlin names members that take or
 * return value classes with a '-' (Icon-ww6aTOc, getWhite-0d7_KjU, constructor-impl); the decompiled Java calls
 * them with '_', which Java can name.
 *   alias CLASSES WORK SRC CLASSPATH  before javac: each class on CLASSPATH with a '-' member whose '_' form SRC's
 *                                     Java files use is copied into CLASSES with an alias per '-' member (same
 *                                     flags and descriptor, '-' as '_'); what it overwrites is kept in WORK
 *   rewrite CLASSES WORK CLASSPATH    after javac: the copies go and the kept classes come back; in each class
 *                                     compiled from Java, a reference to an alias is pointed at its '-' member
 */
public class MangledNames {
    public static void main(String[] a) throws Exception {
        long t0 = System.nanoTime();
        Path classes = Path.of(a[1]), work = Path.of(a[2]);
        // restore runs before either step. A rerun of alias therefore first undoes the last alias
        // step, and rewrite starts from the classes as they were before the copies.
        restore(classes, work);
        if (a[0].equals("alias")) alias(classes, work, Path.of(a[3]), a[4]);
        else if (a[0].equals("rewrite")) rewrite(classes, a[3]);
        else throw new IllegalArgumentException(a[0]);
        System.out.println("mangled names " + a[0] + ": " + (System.nanoTime() - t0) / 1_000_000 + " ms");
    }

    /** Takes out the alias copies a previous step wrote, where they still stand: back what they overwrote, or none. */
    static void restore(Path classes, Path work) throws IOException {
        Path list = work.resolve("aliases.txt");
        if (!Files.exists(list)) return;
        for (String name : Files.readAllLines(list)) {
            Path at = classes.resolve(name + ".class"), orig = work.resolve("orig").resolve(name + ".class");
            // A class is only undone if CLASSES still holds exactly the bytes alias wrote.
            // Files.mismatch returns -1 for identical files, so a class javac has since written
            // over the copy is left as it is.
            if (!Files.exists(at) || Files.mismatch(at, work.resolve("alias").resolve(name + ".class")) != -1) continue;
            // A kept original is copied back with its attributes, so its timestamp returns too.
            if (Files.exists(orig)) Files.copy(orig, at, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            else {
                Files.delete(at);
                // Directories emptied by the delete are removed upward, stopping at CLASSES itself
                // or at the first directory that still holds something.
                for (Path dir = at.getParent(); !dir.equals(classes) && isEmpty(dir); dir = dir.getParent()) Files.delete(dir);
            }
        }
        try (Stream<Path> s = Files.walk(work)) {
            // Reverse order lists each file before its parent directory, so every directory is
            // empty when deleted. The walk includes WORK itself, which goes last.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    static void alias(Path classes, Path work, Path src, String classpath) throws IOException {
        // Any word with '_' in any Java file under SRC counts, comments and strings included. A
        // '-' member is aliased when its '_' form is one of these words.
        Set<String> used = new HashSet<>();
        // \w does not match '-', so a word such as getWhite_0d7_KjU is matched whole.
        Pattern word = Pattern.compile("\\b\\w*_\\w*\\b");
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                Matcher m = word.matcher(Files.readString(p));
                while (m.find()) used.add(m.group());
            }
        }
        // per class path entry, its classes with such a member; the entry that comes first keeps a name
        List<String> order = List.of(classpath.split(File.pathSeparator));
        // Class path entries are scanned in parallel, but collect keeps the per-entry maps in
        // class path order, which the putIfAbsent merge below relies on.
        List<Map<String, byte[]>> each = order.parallelStream().map(entry -> {
            Map<String, byte[]> m = new HashMap<>();
            try {
                forEachClass(Path.of(entry), (name, bytes) -> {
                    if (hasDashMember(bytes, used)) m.put(name, bytes);
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return m;
        }).collect(Collectors.toList());
        Map<String, byte[]> found = new TreeMap<>();
        // Merging in class path order with putIfAbsent lets the first entry that holds a class
        // win; the TreeMap orders the class names.
        for (Map<String, byte[]> m : each) m.forEach(found::putIfAbsent);
        List<String> written = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : found.entrySet()) {
            Path at = classes.resolve(e.getKey() + ".class");
            // A class already in CLASSES is saved to WORK/orig before the copy replaces it, for
            // restore to copy back.
            if (Files.exists(at)) copy(at, work.resolve("orig").resolve(e.getKey() + ".class"));
            byte[] copy = withAliases(e.getValue());
            Files.createDirectories(at.getParent());
            Files.write(at, copy);
            // An identical copy in WORK/alias lets restore tell whether the file in CLASSES is
            // still this copy.
            Path keep = work.resolve("alias").resolve(e.getKey() + ".class");
            Files.createDirectories(keep.getParent());
            Files.write(keep, copy);
            written.add(e.getKey());
        }
        Files.createDirectories(work);
        // aliases.txt lists the class names written, which restore reads to undo them.
        Files.write(work.resolve("aliases.txt"), written);
        System.out.println("mangled names: " + written.size() + " classes given '_' aliases");
    }

    static void copy(Path from, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    }

    /**
     * Like a BiConsumer but allowed to throw IOException, so reads inside the walks below need no
     * wrapping.
     */
    interface ClassSink { void accept(String name, byte[] bytes) throws IOException; }

    /** Each class of a directory or of a jar that holds Kotlin (a jar with no .kotlin_module has no '-' names). */
    static void forEachClass(Path entry, ClassSink sink) throws IOException {
        if (Files.isDirectory(entry)) {
            try (Stream<Path> s = Files.walk(entry)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                    // Class names are slash-separated and without .class, so a/b/C.class under the
                    // entry gives a/b/C. Anything under META-INF is skipped; an entry that is
                    // neither a directory nor a file yields no classes.
                    String name = entry.relativize(p).toString().replace(File.separatorChar, '/');
                    if (!name.startsWith("META-INF/")) sink.accept(name.substring(0, name.length() - 6), Files.readAllBytes(p));
                }
            }
        } else if (Files.isRegularFile(entry)) {
            try (ZipFile zip = new ZipFile(entry.toFile())) {
                if (zip.stream().noneMatch(e -> e.getName().endsWith(".kotlin_module"))) return;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (name.endsWith(".class") && !name.startsWith("META-INF/"))
                        sink.accept(name.substring(0, name.length() - 6), zip.getInputStream(e).readAllBytes());
                }
            }
        }
    }

    static boolean hasDashMember(byte[] bytes, Set<String> used) {
        // Values are the raw '-' names, turned into '_' form and checked against the bare words
        // from the sources. For example, getWhite-0d7_KjU matches when getWhite_0d7_KjU appears
        // anywhere.
        return dashed(new ClassReader(bytes)).values().stream().anyMatch(n -> used.contains(n.replace('-', '_')));
    }

    /** A class's '-' members, keyed by their '_' form and descriptor (a space between them for a field). */
    static Map<String, String> dashed(ClassReader reader) {
        Map<String, String> dashed = new HashMap<>();
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public FieldVisitor visitField(int access, String name, String desc, String sig, Object value) {
                if (name.indexOf('-') >= 0) dashed.put(name.replace('-', '_') + " " + desc, name);
                return null;
            }
            @Override public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                if (name.indexOf('-') >= 0) dashed.put(name.replace('-', '_') + desc, name);
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return dashed;
    }

    /** The class with, beside its own members, one '_' alias of each '-' member; an alias method only throws. */
    static byte[] withAliases(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        // The writer is built from the reader, so members passed through unchanged can have their
        // bytes copied. With flags 0 it computes neither maxs nor frames, so the alias bodies set
        // their own maxs.
        ClassWriter writer = new ClassWriter(reader, 0);
        // own holds every existing member key and grows as aliases are added. An alias whose '_'
        // name and descriptor already exist is therefore never declared twice.
        Set<String> own = new HashSet<>();
        List<Object[]> aliases = new ArrayList<>();
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override public FieldVisitor visitField(int access, String name, String desc, String sig, Object value) {
                own.add(name + " " + desc);
                if (name.indexOf('-') >= 0) aliases.add(new Object[] {false, access, name.replace('-', '_'), desc});
                return super.visitField(access, name, desc, sig, value);
            }
            @Override public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                own.add(name + desc);
                if (name.indexOf('-') >= 0) aliases.add(new Object[] {true, access, name.replace('-', '_'), desc});
                return super.visitMethod(access, name, desc, sig, ex);
            }
            @Override public void visitEnd() {
                for (Object[] al : aliases) {
                    // javac passes over synthetic members (box-impl, unbox-impl), so the alias is not one
                    int access = (int) al[1] & ~(Opcodes.ACC_SYNTHETIC | Opcodes.ACC_BRIDGE);
                    String name = (String) al[2], desc = (String) al[3];
                    if ((boolean) al[0]) {
                        // Skipped when the class already declares this name and descriptor, or
                        // when two '-' names give the same '_' form, such as a-b_c and a_b-c both
                        // giving a_b_c; the first one is kept.
                        if (!own.add(name + desc)) continue;
                        // The alias keeps the member's access and descriptor but gets no generic
                        // signature and no declared exceptions.
                        MethodVisitor mv = cv.visitMethod(access, name, desc, null, null);
                        // Abstract and native methods must have no code, so only other methods get
                        // a body. That body throws NullPointerException if it ever runs, because
                        // athrow on null does so.
                        if ((access & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_NATIVE)) == 0) {
                            mv.visitCode();
                            mv.visitInsn(Opcodes.ACONST_NULL);
                            mv.visitInsn(Opcodes.ATHROW);
                            // Max stack is 1 for the null. getArgumentsAndReturnSizes packs the
                            // argument slots, counting one for this, above two bits of return
                            // size, so >> 2 takes them out: (JI)V gives 1 + 2 + 1 = 4 locals.
                            mv.visitMaxs(1, Type.getArgumentsAndReturnSizes(desc) >> 2);
                        }
                        mv.visitEnd();
                    } else if (own.add(name + " " + desc)) {
                        cv.visitField(access, name, desc, null, null).visitEnd();
                    }
                }
                // Aliases are added in visitEnd, after every existing member has gone through, so
                // own is complete before any alias is checked against it.
                super.visitEnd();
            }
        }, 0);
        return writer.toByteArray();
    }

    /**
     * Jars opened by read stay open here, keyed by the class path entry string, so each jar is
     * opened once however many owners are looked up in it.
     */
    static final Map<String, ZipFile> jars = new ConcurrentHashMap<>();

    /** The bytes of a class in one class path entry, or null. */
    static byte[] read(String entry, String name) {
        try {
            Path p = Path.of(entry);
            // A directory entry is looked up as a file and a regular file as a zip; anything else,
            // such as a missing path, gives null.
            if (Files.isDirectory(p)) {
                Path f = p.resolve(name + ".class");
                return Files.exists(f) ? Files.readAllBytes(f) : null;
            }
            if (!Files.isRegularFile(p)) return null;
            // A jar that fails to open throws UncheckedIOException out of the lookup.
            ZipFile zip = jars.computeIfAbsent(entry, e -> {
                try {
                    return new ZipFile(e);
                } catch (IOException x) {
                    throw new UncheckedIOException(x);
                }
            });
            ZipEntry e = zip.getEntry(name + ".class");
            return e == null ? null : zip.getInputStream(e).readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A class's supertypes and its '-' members. */
    record Info(List<String> supers, Map<String, String> dashed) {}

    static void rewrite(Path classes, String classpath) throws IOException {
        List<String> path = List.of(classpath.split(File.pathSeparator));
        // Caches each owner's supertypes and '-' members for the whole walk, so every owner is
        // read from the class path once.
        Map<String, Info> infos = new HashMap<>();
        // An array so the anonymous Remapper can set it. It is reset for each class and tells
        // whether any name there was mapped.
        boolean[] changed = {false};
        Remapper remapper = new Remapper() {
            Info info(String owner) {
                return infos.computeIfAbsent(owner, o -> {
                    byte[] b = null;
                    // Entries are tried in class path order and the first that has the owner is
                    // read, the same rule alias used when picking copies.
                    for (int i = 0; i < path.size() && b == null; i++) b = read(path.get(i), o);
                    // An owner found on no entry gets no supertypes and no '-' members, so names
                    // on it stay as they are.
                    if (b == null) return new Info(List.of(), Map.of());
                    ClassReader r = new ClassReader(b);
                    List<String> supers = new ArrayList<>(List.of(r.getInterfaces()));
                    // The superclass goes first, so realName searches the superclass chain depth
                    // first before the interfaces.
                    if (r.getSuperName() != null) supers.add(0, r.getSuperName());
                    return new Info(supers, dashed(r));
                });
            }

            /** The '-' name that name stands for in owner or a supertype, or null. */
            String realName(String owner, String key) {
                // Array owners, as in clone() on an int[], start with '[' and are not classes to
                // look up.
                if (owner.startsWith("[")) return null;
                Info i = info(owner);
                String name = i.dashed().get(key);
                // For example, a call to getWhite_0d7_KjU()J on a subclass that does not declare
                // it finds getWhite-0d7_KjU on its superclass. The reference keeps the subclass as
                // owner and takes the '-' name.
                for (int s = 0; name == null && s < i.supers().size(); s++) name = realName(i.supers().get(s), key);
                return name;
            }

            @Override public String mapMethodName(String owner, String name, String desc) {
                // A name without '_' cannot be an alias and skips the lookup.
                String real = name.indexOf('_') < 0 ? null : realName(owner, name + desc);
                changed[0] |= real != null;
                return real == null ? name : real;
            }

            @Override public String mapFieldName(String owner, String name, String desc) {
                String real = name.indexOf('_') < 0 ? null : realName(owner, name + " " + desc);
                changed[0] |= real != null;
                return real == null ? name : real;
            }
        };
        int n = 0;
        List<Path> files;
        try (Stream<Path> s = Files.walk(classes)) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path f : files) {
            byte[] bytes = Files.readAllBytes(f);
            ClassReader reader = new ClassReader(bytes);
            String[] source = {null};
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override public void visitSource(String file, String debug) { source[0] = file; }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_FRAMES);
            // A class counts as compiled from Java when its SourceFile attribute ends in .java;
            // SKIP_DEBUG is left out above because it would skip that attribute. Classes without
            // one, or from .kt files, are untouched.
            if (source[0] == null || !source[0].endsWith(".java")) continue;
            // The class is written again with flags 0, keeping its existing frames and maxs, which
            // renaming members does not change.
            ClassWriter writer = new ClassWriter(0);
            changed[0] = false;
            reader.accept(new ClassRemapper(writer, remapper), 0);
            // Only classes where some reference was renamed are written back, so the others keep
            // their bytes and timestamps.
            if (changed[0]) {
                Files.write(f, writer.toByteArray());
                n++;
            }
        }
        System.out.println("mangled names: " + n + " Java-made classes now call '-' members");
    }
}

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites the unzipped AARs' resource XML (under the folder given as the first argument) into what
 * Debian's aapt1 reads; the libraries were compiled for aapt2. Run by src/build/android.xml as
 * {@code java AarResources.java <aars.dir>}.
 * <ul>
 *   <li>aapt2's {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>};</li>
 *   <li>{@code <macro>} (aapt2 only, material 1.12) is removed and every {@code @macro/name} is
 *       replaced by the macro's value, as aapt2 does at compile time;</li>
 *   <li>a styleable's reference to a framework attr loses its {@code format}, which aapt1 takes for
 *       a second definition of the {@code android:} attr (constraintlayout 2.2);</li>
 *   <li>a percentage {@code <dimen>} becomes a fraction-format dimen item;</li>
 *   <li>a layout's {@code @id/x} becomes {@code @+id/x}: aapt1 refuses a reference to an id that
 *       the same layout defines further down.</li>
 * </ul>
 */
public class AarResources {
    /**
     * DOTALL lets a macro's value span lines, and the lazy body stops at the nearest closing tag
     * so two macros in one file stay apart. The trailing whitespace is taken too, so a removed
     * macro leaves no blank line.
     */
    private static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>\\s*", Pattern.DOTALL);
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(Path.of(args[0]))) {
            files = walk.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/"))
                    .collect(Collectors.toList());
        }
        // Macros are gathered from every file before any file is rewritten, because a reference
        // may sit in a different library than the definition. When two files define the same name,
        // the file walked later wins.
        Map<String, String> macros = new HashMap<>();
        for (Path file : files) {
            Matcher m = MACRO.matcher(Files.readString(file, StandardCharsets.UTF_8));
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path file : files) {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            // Definitions go before expansion, so a macro's own body is never written back in
            // place.
            String fixed = MACRO.matcher(text).replaceAll("");
            fixed = expand(fixed, macros);
            // The whitespace after "id" is required and kept, so longer tag names such as <ids>
            // are left alone.
            fixed = fixed.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
            // This matches only when format comes before name: <attr format="reference"
            // name="android:x"/> becomes <attr name="android:x"/>.
            fixed = fixed.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
            // format="fraction" name="w">50%</item>. A value with anything besides digits, dots
            // and % is not changed.
            fixed = fixed.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // The check is on the folder's prefix, so qualified folders such as layout-land are
            // included.
            if (file.getParent().getFileName().toString().startsWith("layout")) {
                fixed = fixed.replace("=\"@id/", "=\"@+id/");
            }
            // Only changed files are written, so untouched files keep their timestamps.
            if (!fixed.equals(text)) {
                Files.writeString(file, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    /** Replaces each macro reference by its value, following macros that name other macros. */
    private static String expand(String text, Map<String, String> macros) {
        String before;
        do {
            before = text;
            // quoteReplacement stops a $ or \ in a macro value from being read as a group
            // reference. An unknown name is replaced by itself, so it stays as written and the
            // loop still ends.
            text = MACRO_REF.matcher(text).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        } while (!text.equals(before));
        return text;
    }
}

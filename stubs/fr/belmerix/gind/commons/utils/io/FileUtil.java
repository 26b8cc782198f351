// Stand-in for the maker's commons library: writes a text file.
package fr.belmerix.gind.commons.utils.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

	public static void setContents(File file, String contents) throws IOException {
		Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
	}
}

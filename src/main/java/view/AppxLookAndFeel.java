package view;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import doc.Globals;

import javax.swing.ImageIcon;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.plaf.IconUIResource;

/**
 * A Windows look-and-feel with custom file chooser and option pane icons.
 */
public class AppxLookAndFeel extends WindowsLookAndFeel {

	/**
	 * This look and feel is supported on every platform.
	 */
	public boolean isSupportedLookAndFeel() {
		// Returning true lets UIManager install this look and feel on any platform.
		return true;
	}

	/**
	 * This method installs the component defaults with the custom icons.
	 */
	protected void initComponentDefaults(UIDefaults table) {
		// Installs the base components class.
		super.initComponentDefaults(table);
		// Changes the file chooser icons.
		changeDefault(table, "FileChooser.newFolderIcon", "icons/NewFolder.gif");
		changeDefault(table, "FileChooser.upFolderIcon", "icons/UpFolder.gif");
		changeDefault(table, "FileChooser.homeFolderIcon", "icons/HomeFolder.gif");
		changeDefault(table, "FileChooser.detailsViewIcon", "icons/DetailsView.gif");
		changeDefault(table, "FileChooser.listViewIcon", "icons/ListView.gif");
		// Changes the file view icons.
		changeDefault(table, "FileView.directoryIcon", "icons/Directory.gif");
		changeDefault(table, "FileView.fileIcon", "icons/File.gif");
		changeDefault(table, "FileView.computerIcon", "icons/Computer.gif");
		changeDefault(table, "FileView.hardDriveIcon", "icons/HardDrive.gif");
		changeDefault(table, "FileView.floppyDriveIcon", "icons/FloppyDrive.gif");
		// Gets the theme name.
		String theme = "themes/" + Globals.getOptionValueString("themeName") + "/";
		// Changes the error icon in the JOption pane.
		changeDefaultRaw(table, "OptionPane.errorIcon", new IconUIResource(new ImageIcon(theme + "error.gif")));
		// Changes the warning icon.
		changeDefaultRaw(table, "OptionPane.warningIcon", new IconUIResource(new ImageIcon(theme + "warning.gif")));
		// Changes the information icon.
		changeDefaultRaw(table, "OptionPane.informationIcon", new IconUIResource(new ImageIcon(theme + "exclaim.gif")));
		// Changes the question icon.
		changeDefaultRaw(table, "OptionPane.questionIcon", new IconUIResource(new ImageIcon(theme + "question.gif")));
	}

	/**
	 * This method sets a full path to a value in the table.
	 */
    private void changeDefaultRaw(UIDefaults table, String key, IconUIResource value) {
        // Option pane icons come from the themes folder named by the themeName option, as plain
        // file paths rather than class resources.
        table.remove(key);
        table.put(key, value);
    }

	/**
	 * This method sets an artifact name to a value in the table.
	 */
	private void changeDefault(UIDefaults table, String key, String value) {
		table.remove(key);
		// makeIcon resolves the path as a resource relative to WindowsLookAndFeel's class, not
		// this class, and loads it lazily.
		table.put(key, LookAndFeel.makeIcon(WindowsLookAndFeel.class, value));
	}
}

/*
 * Keeps every preference in one static table and maps tags to rows through optionPointers. Each
 * row is a 14-slot array: section, tag, flags, data type, optional value list, current value,
 * default, legacy tag, legacy value and description. reset builds optionPointers, and every tag
 * lookup needs it. Typed getters fall back to the default and convert between String, Integer,
 * Float and Boolean; string getters also expand $(tag) tokens through other options and cache the
 * result per row. setIniFile loads each option from sections named profile:Section, and save
 * writes flagged rows back through the current instance's INI handle.
 */
package doc;

import debug.AppxDebug;

import java.awt.Insets;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.TimeZone;

import view.CharView;

/**
* Holds the global option values, which are loaded from and saved to
* the "preferences.ini" file.
* 
* @see INIFile
*/
public class Globals
{



/**
 * Maps the toolbarIconSize option to a pixel height, comparing case-insensitively: Small gives 16,
 * Medium 24 and Large 32. The lookup uses the default and the expansion cache, so an unset option
 * reads its default Medium and also gives 24.
 */
public static final int getToolbarIconHeight() {
    if (getOptionValueString("toolbarIconSize")!=null) {
        String iSize = getOptionValueString("toolbarIconSize");
        if (iSize.equalsIgnoreCase("Small")) {
            return(16);
        }
        if (iSize.equalsIgnoreCase("Medium")) {
            return(24);
        }
        if (iSize.equalsIgnoreCase("Large")) {
            return(32);
        }
    }
    // A null value or any other text, such as Huge, falls through to the same 24 as Medium.
    return(24);
}



/**
 * Returns a random byte value as a zero padded string of at least 3 digits.
 */
public static final String rndByteString() {
   // rndByte yields 0 to 127, so the padding loop leaves exactly three digits: 7 becomes 007, 42
   // becomes 042 and 127 stays 127.
   String result = new StringBuffer("").append(rndByte()).toString();
   while (result.length()<3) {
      result = new StringBuffer("0").append(result).toString();
   }
   return(result);
}

public static final int rndByte() {
   // nextInt(128) gives 0 through 127, so the value fits a signed byte and never needs more than
   // three digits; every call draws from the single static Random field.
   return(random.nextInt(128));
}

/**
 * Expands the $(...) tokens in a string with their option values.
 *
 * @param tokenizedString
 * @param adjustSlashes convert slashes to the local file separator
 * @return
 */
public static final String expandAppxString(String tokenizedString,boolean adjustSlashes) {
   // A null input returns null before any option lookup, so callers may pass an unset option's
   // text straight through.
   if (tokenizedString==null) {
      return(null);
   }

   // Text without any "$(" is returned as is, which skips the alias rewrites, the option loop and
   // the slash conversion even when adjustSlashes is true.
   if (tokenizedString.indexOf("$(")<0) {
      return(tokenizedString);
   }

   // Find ALL tokens and expand them
   tokenizedString = replace(tokenizedString,"$(host)","$(remoteHost)");
   // These short aliases are rewritten to full option tags before the option loop runs, so $(host)
   // is later filled from remoteHost and $(port) from remotePort. Because replace ignores case,
   // the $(HOST) and $(PORT) in the windowTitle default are rewritten too.
   tokenizedString = replace(tokenizedString,"$(user)","$(remoteUser)");
   tokenizedString = replace(tokenizedString,"$(pathname)","$(enginePath)");
   // $(pid) becomes $(lastPid) and $(port) becomes $(remotePort); the loop below then fills them
   // like any other tag.
   tokenizedString = replace(tokenizedString,"$(pid)","$(lastPid)");
   tokenizedString = replace(tokenizedString,"$(port)","$(remotePort)");

   // Only when lastTab holds exactly Local (a case-sensitive equals) is $(remoteHost) replaced by
   // the literal text localhost. This happens before the option loop, so the remoteHost option's
   // own value is not used in that case. Both lastTab reads go through the expansion cache.
   if ((getOptionValueString("lastTab")!=null)&&(getOptionValueString("lastTab").equals("Local"))) {
      tokenizedString = replace(tokenizedString,"$(remoteHost)","localhost");
   }

   // $(now) becomes the current time in the 16-character raw timestamp form produced by now().
   if (tokenizedString.indexOf("$(now)")>=0) {
      tokenizedString = replace(tokenizedString,"$(now)",now(DATE_FORMAT_APPX_RAW));
   }
   // rndByteString is called once and its text is used for every $(rndByte) occurrence, so two
   // such tokens in one string receive the same three digits.
   if (tokenizedString.indexOf("$(rndByte)")>=0) {
      tokenizedString = replace(tokenizedString,"$(rndByte)",new StringBuffer("").append(rndByteString()).toString());
   }

   // Walks the table in row order and replaces $(tag) with that option's string value, which is
   // already expanded if its row has the expand flag. Text inserted for one row can still be
   // filled by later rows, but earlier rows are not revisited. A null value is inserted as empty
   // text, since replace treats a null replacement as empty. Example: cachePath's default, already
   // rewritten to $(cacheRoot)/$(remoteHost)/$(remotePort), is filled at index 31, then 66, then
   // 68.
   for (int idx=0;idx<options.length;idx++) {
      if (tokenizedString.indexOf(new StringBuffer("$(").append(((String)options[idx][OPTION_TAG])).append(")").toString())>=0) {
         tokenizedString = replace(tokenizedString,new StringBuffer("$(").append(((String)options[idx][OPTION_TAG])).append(")").toString(),getOptionValueString(((String)options[idx][OPTION_TAG])));
      }
   }

   // Only with adjustSlashes set: on a system whose separator is '/', every backslash becomes '/',
   // otherwise every '/' becomes a backslash, so C:/x/y turns into C:\x\y on Windows. The cached
   // lookups in this class pass false.
   if (adjustSlashes) {
      if (File.separatorChar=='/') {
         tokenizedString = tokenizedString.replace('\\','/');
      } else {
         tokenizedString = tokenizedString.replace('/','\\');
      }
   }

   return(tokenizedString);
}


/**
 * Before reset has built optionPointers, an option lookup would throw, so the user.home system
 * property is used. Afterwards the userHome option, expanded and cached, supplies the base. Either
 * way a separator and a fixed subdirectory name are appended.
 */
public static final String getClientUserHome() {
    if (optionPointers==null) {
        // Options are not set up yet, so use the system property
        return(new StringBuffer(""+getSysProp("user.home")).append(File.separatorChar).append(".appx").toString());
    }
    // userHome has the create-directories flag, so this lookup can hand the home path to
    // Secure.createDirs the first time its cache slot is filled.
    return(new StringBuffer(""+getOptionValueString("userHome")).append(File.separatorChar).append(".appx").toString());
   }




/**
 * Lazily creates the shared instance. The first call runs reset, which also builds the tag index
 * and the expansion cache, so tag lookups reached through this path work afterwards.
 */
public static Globals getCurrentGlobals() {
        if (currentGlobals==null) {
         reset();
        }
        return(currentGlobals);
}

public static final String getIniFile() {
      // The instance's iniFile, set by setIniFile, takes precedence. Otherwise the path is the
      // client user home plus preferences.ini, for example /home/u/<subdir>/preferences.ini when
      // userHome is /home/u.
      return(getCurrentGlobals().iniFile==null?getIniFileDefault():getCurrentGlobals().iniFile);
}

private static final String getIniFileDefault() {
   return(new StringBuffer("").append(getClientUserHome()).append(File.separatorChar).append(DEFAULT_INI_FILENAME).toString());
}

public static final boolean getOptionAutoSave(int index) {
   // Every row in the table stores a Boolean here. The unforced setters copy it into the
   // force-save slot, which is what saveToIniFile actually checks.
   return(((Boolean)options[index][OPTION_AUTOSAVE]).booleanValue());
}

/**
 * Returns the option indexes that belong to a section (all options if section is null).
 *
 * @param section
 * @return
 */
public static final int[] getOptionMapping(String section) {
   // Counts first so the array fits exactly, then fills it with row indexes in table order. An
   // unknown section gives a count of 0 and returns null, not an empty array. Example: Debug
   // yields [86, 87, 88, 89], including the [Debug] header row. Section names are compared
   // case-sensitively.
   int cnt = getOptionCount(section);
   if (cnt<=0) {
      return(null);
   }
   int[] result = new int[cnt];
   int idx = 0;
   for (int i=0;i<options.length;i++) {
      // With a null section every index is copied, so the result is 0 through 96 for the 97-row
      // table.
      if (section==null) {
         result[idx++] = i;
      } else
      if (((String)options[i][OPTION_SECTION]).equals(section)) {
         result[idx++] = i;
      }
   }

   return(result);
}

public static final int getOptionCount() {
   return(getOptionCount(null));
}

public static final int getOptionCount(String section) {
   // A null section counts every row. Otherwise only rows whose section matches exactly are
   // counted, header row included, so Startup counts 48 rows and LocalPaths 11.
   if (section==null) {
      return(options.length);
   }

   int cnt = 0;
   for (int i=0;i<options.length;i++) {
      if (((String)options[i][OPTION_SECTION]).equals(section)) {
         cnt++;
      }
   }

   return(cnt);
}

public static final Object getOptionDataType(int index) {
   return(options[index][OPTION_DATATYPE]);
}

/**
 * Holds the String[] of allowed texts for the five list rows (iconSizeList, iconStyleList,
 * tileModeList and severityText twice) and null for every other row.
 */
public static final Object getOptionDataList(int index) {
   return(options[index][OPTION_DATALIST]);
}

public static final String getOptionDefaultValueString(String tag) {
   // Like every tag-based method here, this needs optionPointers, so reset must have run or the
   // call throws a NullPointerException. An unknown tag is reported on standard error with a stack
   // dump and yields null.
   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      return(getOptionDefaultValueString(ptr.intValue()));
   }

   System.err.println(new StringBuffer("Globals.getOptionDefaultValueString() failed.  Unknown Option Tag=").append(tag).toString());
   Thread.dumpStack();

   return(null);
}

public static final String getOptionDescription(int index) {
   return(((String)options[index][OPTION_DESC]));
}

/**
 * While a CharView is present and connected, only rows whose edit-at-runtime flag is true may be
 * edited. With no view, or a view that is not connected, every row is editable. Example: debugMask
 * (flag true) stays editable while connected, but remoteHost (flag false) does not.
 */
public static final boolean getOptionEditable(int idx) {
   // Only certain options can be edited when we are CONNECTED to the server

   if ((CharView.view!=null)&&(CharView.view.isConnected())) {
      if (((Boolean)options[idx][OPTION_EDIT_AT_RUNTIME]).booleanValue()) {
         return(true);
      }
      return(false);
   }

   return(true);

}

public static final boolean getOptionEditable(String tag) {
   // Only certain options can be edited when we are CONNECTED to the server

   Integer ptr = (Integer)optionPointers.get(tag);
   // An unknown tag prints a stack dump and counts as not editable, unlike the index form, which
   // has no unknown case.
   if (ptr!=null) {
      return(getOptionEditable(ptr.intValue()));
   }

   System.err.println(new StringBuffer("Globals.getOptionEditable() failed.  Unknown Option Tag=").append(tag).toString());
   Thread.dumpStack();

   return(false);
}

/**
 * Formats the default by the row's declared type and ignores any value list: printRowsPerInch
 * gives 6.0, remotePort gives 0 and guiInterface gives true. A null default gives null. A default
 * whose class does not match the declared type throws a ClassCastException, which is caught and
 * also yields null.
 */
public static final String getOptionDefaultValueString(int idx) {
   String result = null;
   Object obj = null;

   obj = options[idx][OPTION_DEFAULT];
   if (obj==null) {
      return(result);
   }

   try {
   
   // Types are compared by identity with the static Class fields. This works because the table
   // stores the very same String.class, Integer.class, Float.class and Boolean.class objects.
   if (options[idx][OPTION_DATATYPE]==stringClass) {
      result = (String)obj;
   } else
   if (options[idx][OPTION_DATATYPE]==integerClass) {
      result = ((Integer)obj).toString();
   } else
   if (options[idx][OPTION_DATATYPE]==floatClass) {
      result = ((Float)obj).toString();
   } else
   if (options[idx][OPTION_DATATYPE]==booleanClass) {
      result = ((Boolean)obj).toString();
   }
   
   } catch (Exception ee) {
      System.err.println(new StringBuffer("Globals.getOptionDefaultValueString() failed.  Exception=").append(ee).toString());
   }
   
   return(result);

}

public static final boolean getOptionForceSave(int index) {
   // This flag decides whether saveToIniFile writes the row's value. Setters set it to true when
   // forced and copy the autosave flag otherwise.
   return(((Boolean)options[index][OPTION_FORCESAVE]).booleanValue());
}

public static final String getOptionOldTag(int index) {
   // Legacy key name recorded on some rows, for example font for baseFontName and host for
   // remoteHost; null where none is set.
   return(((String)options[index][OPTION_OLD_TAG]));
}

public static final String getOptionSection(int index) {
   return((String)options[index][OPTION_SECTION]);
}

public static final String getOptionTag(int index) {
   return((String)options[index][OPTION_TAG]);
}

public static final Object getOptionValue(String tag) {
   Object result = null;

   // Returns the raw stored object with no default fallback, conversion or expansion. An option
   // that was never set, or was set to empty text, therefore reads as null here even when it has a
   // default.
   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      result = options[ptr.intValue()][OPTION_VALUE];
   } else {
      System.err.println(new StringBuffer("Globals.getOptionValue() failed.  Unknown Option Tag=").append(tag).toString());
      Thread.dumpStack();
   }
   return(result);
}

public static final boolean getOptionValueBoolean(String tag) {
   boolean result = false;
   Object obj = null;

   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      // Falls back to the default only when no value is stored; a stored value, even false or 0,
      // is used as is.
      obj = options[idx][OPTION_VALUE];
      if (obj==null) {
         obj = options[idx][OPTION_DEFAULT];
      }

      try {
      
      // String rows are true only for the text true in any case. Integer rows are true when
      // non-zero. Float rows are truncated first, so 0.7 reads false and 1.5 reads true. With both
      // value and default null, a String row reads false and the other types throw inside the try,
      // which also leaves false.
      if (options[idx][OPTION_DATATYPE]==stringClass) {
         result = (new Boolean((String)obj)).booleanValue();
      } else
      if (options[idx][OPTION_DATATYPE]==integerClass) {
         result = ((Integer)obj).intValue()==0?false:true;
      } else
      if (options[idx][OPTION_DATATYPE]==floatClass) {
         result = ((Float)obj).intValue()==0?false:true;
      } else
      if (options[idx][OPTION_DATATYPE]==booleanClass) {
         result = ((Boolean)obj).booleanValue();
      }
      
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.getOptionValueBoolean() failed.  Exception=").append(ee).toString());
      }
   } else {
      System.err.println(new StringBuffer("Globals.getOptionValueBoolean() failed.  Unknown Option Tag=").append(tag).toString());
      Thread.dumpStack();
   }
   return(result);
}

public static final float getOptionValueFloat(String tag) {
   float result = 0.0f;
   Object obj = null;

   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      // Same value-then-default fallback as the boolean getter; an unknown tag, or a row with
      // neither value nor default, yields 0.0.
      obj = options[idx][OPTION_VALUE];
      if (obj==null) {
         obj = options[idx][OPTION_DEFAULT];
      }

      try {
      
      // String rows are parsed with Float.parseFloat, so 2.5 gives 2.5, while unparsable or null
      // text lands in the catch and leaves 0.0. Boolean rows read 1 or 0, and Integer rows widen
      // exactly.
      if (options[idx][OPTION_DATATYPE]==stringClass) {
         result = Float.parseFloat((String)obj);
      } else
      if (options[idx][OPTION_DATATYPE]==integerClass) {
         result = ((Integer)obj).intValue();
      } else
      if (options[idx][OPTION_DATATYPE]==floatClass) {
         result = ((Float)obj).floatValue();
      } else
      if (options[idx][OPTION_DATATYPE]==booleanClass) {
         result = ((Boolean)obj).booleanValue()?1:0;
      }
      
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.getOptionValueFloat() failed.  Exception=").append(ee).toString());
      }
   } else {
      System.err.println(new StringBuffer("Globals.getOptionValueFloat() failed.  Unknown Option Tag=").append(tag).toString());
      Thread.dumpStack();
   }
   return(result);
}

public static final int getOptionValueInteger(String tag) {
   int result = 0;
   Object obj = null;

   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      obj = options[idx][OPTION_VALUE];
      if (obj==null) {
         obj = options[idx][OPTION_DEFAULT];
      }

      try {
   
      // String rows must parse as a whole integer, so 2.5 lands in the catch, prints the exception
      // and leaves 0.
      if (options[idx][OPTION_DATATYPE]==stringClass) {
         result = Integer.parseInt((String)obj);
      } else
      if (options[idx][OPTION_DATATYPE]==integerClass) {
         result = ((Integer)obj).intValue();
      } else
      if (options[idx][OPTION_DATATYPE]==floatClass) {
         // Float rows are truncated toward zero, so screenAspect's default 2.625 reads as 2 here
         // and -1.9 would read as -1.
         result = ((Float)obj).intValue();
      } else
      if (options[idx][OPTION_DATATYPE]==booleanClass) {
         result = ((Boolean)obj).booleanValue()?1:0;
      }
      
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.getOptionValueInteger() failed.  Exception=").append(ee).toString());
      }
   } else {
      System.err.println(new StringBuffer("Globals.getOptionValueInteger() failed.  Unknown Option Tag=").append(tag).toString());
      Thread.dumpStack();
   }
   return(result);
}

/**
 * Short form that falls back to the default and reads and fills the expansion cache.
 */
public static final String getOptionValueString(String tag) {
   return(getOptionValueString(tag,true));
}

public static final String getOptionValueString(String tag,boolean useDefault) {
   return(getOptionValueString(tag,useDefault,true));
}

/**
 * Returns the option value; integer options are mapped through their data list.
 *
 * @param tag
 * @param useDefault
 * @param useExpandedCache
 * @return
 */
public static final String getOptionValueListString(String tag,boolean useDefault,boolean useExpandedCache) {
   String result = null;
   Object obj = null;

   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      // A filled cache slot is returned at once, skipping value, default, conversion and list
      // lookup. Slots are indexed by row and shared with getOptionValueString, so a text cached by
      // either method is what both return for that row until a setter or resetExpandedCache clears
      // it.
      if ((expandedCache[idx]!=null)&&(useExpandedCache)) {
         if (useExpandedCache) {
            result = expandedCache[idx];
         }
         return(result);
      }

      obj = options[idx][OPTION_VALUE];
      // An unset option falls back to its default only when useDefault is true. With neither value
      // nor default, null is returned before anything is cached or expanded.
      if ((obj==null)&&(useDefault)) {
         obj = options[idx][OPTION_DEFAULT];
      }
      if (obj==null) {
         return(result);
      }

      try {
      
      if (options[idx][OPTION_DATATYPE]==stringClass) {
         result = (String)obj;
      } else
      if (options[idx][OPTION_DATATYPE]==integerClass) {
         // Integer rows store an index into their value list, so debugNotifyLevel's default 6
         // returns the seventh text of its list. An index outside the list throws inside the try,
         // which prints the exception and leaves the result null. Float and Boolean rows match no
         // branch and give null.
         String[] list = (String[])options[idx][OPTION_DATALIST];
         result = list[((Integer)obj).intValue()];
      }
      
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.getOptionValueListString() failed.  Exception=").append(ee).toString());
      }
      

      // Only with useExpandedCache is the text expanded (for rows with the expand flag), stored in
      // the slot and passed on for directory creation. A null result leaves the slot null, so it
      // is recomputed on the next call.
      if (useExpandedCache) {
         // Cache the expansion to save CPU
         if (options[idx][OPTION_EXPANDSTRING]==Boolean.TRUE) {
            expandedCache[idx] = expandAppxString(result,false);
         } else {
            expandedCache[idx] = result;
         }

         if (options[idx][OPTION_CREATEDIRS]==Boolean.TRUE) {
            Secure.createDirs(expandedCache[idx]);
         }
      }

      // Without the cache the raw, unexpanded text is returned, and no directory creation is
      // requested.
      if (useExpandedCache) {
         result = expandedCache[idx];
      }
   } else {
      System.err.println(new StringBuffer("Globals.getOptionValueListString() failed.  Unknown Option Tag=").append(tag).toString());
      Thread.dumpStack();
   }
   return(result);
}

public static final String getOptionValueString(String tag,boolean useDefault,boolean useExpandedCache) {
      String result = null;
      Object obj;
      Integer ptr = (Integer)optionPointers.get(tag);
      if (ptr!=null) {
         int idx = ptr.intValue();
         // Resolves in this order: cached text, stored value, default (when useDefault is true),
         // then conversion to text by declared type. Integer rows give decimal text here, not
         // their list text. optionPointers must exist, so reset has to have run.
         if ((expandedCache[idx]!=null)&&(useExpandedCache)) {
            if (useExpandedCache) {
               result = expandedCache[idx];
            }
            return(result);
         }

         obj = options[idx][OPTION_VALUE];
         
         // loadFromIniFile calls this with useDefault and useExpandedCache both false to get the
         // stored text alone. For a row without a value that gives null, which becomes the INI
         // lookup's fallback.
         if ((obj==null)&&(useDefault)) {
            obj = options[idx][OPTION_DEFAULT];
         }
         if (obj==null) {
            return(result);
         }
      
         try {
      
         if (options[idx][OPTION_DATATYPE]==stringClass) {
            result = (String)obj;
         } else
         if (options[idx][OPTION_DATATYPE]==integerClass) {
            // Numbers print through toString, so a Float of 6.0 reads 6.0. saveToIniFile compares
            // this same text form against the default's text.
            result = ((Integer)obj).toString();
         } else
         if (options[idx][OPTION_DATATYPE]==floatClass) {
            result = ((Float)obj).toString();
         } else
         if (options[idx][OPTION_DATATYPE]==booleanClass) {
            result = ((Boolean)obj).toString();
         }
         
         } catch (Exception ee) {
            System.err.println(new StringBuffer("Globals.getOptionValueString() failed.  Exception=").append(ee).toString());
         }
         
   
         // Caching keeps repeated path lookups cheap. Reading cachePath expands its whole chain
         // once, and cacheRoot, userClientRoot and userHome each fill their own slot along the
         // way, because the expander reads them through this same method.
         if (useExpandedCache) {
            // Cache the expansion to save CPU
            if (options[idx][OPTION_EXPANDSTRING]==Boolean.TRUE) {
               expandedCache[idx] = expandAppxString(result,false);
            } else {
               expandedCache[idx] = result;
            }
   
            // Rows with the create-directories flag (userHome, clientHome, userClientRoot,
            // cacheRoot and the four cache paths) pass their expanded text to Secure.createDirs
            // whenever their slot is refilled.
            if (options[idx][OPTION_CREATEDIRS]==Boolean.TRUE) {
               Secure.createDirs(expandedCache[idx]);
            }
         }

         // With useExpandedCache false, the result is the converted raw text and no slot is
         // touched, so this call has no side effects on the cache.
         if (useExpandedCache) {
            result = expandedCache[idx];
         }
      } else {
         System.err.println(new StringBuffer("Globals.getOptionValueString() failed.  Unknown Option Tag=").append(tag).toString());
         Thread.dumpStack();
      }
      return(result);
}

/**
 * The user.home and user.dir reads, including the userHome and clientHome defaults in the static
 * table, go through Secure.getSystemProperty; isWindowsOS reads os.name directly.
 */
private static final String getSysProp(String key) {
   return(Secure.getSystemProperty(key));
}
      

/**
 * Returns true for ISO control characters and for characters 0x21 through 0x28.
 *
 * @param c
 * @return
 */
public static boolean isISOControl(char c)   {
   // Besides the standard control ranges, characters 0x21 through 0x28, from '!' up to '(', also
   // count. The space 0x20 itself and letters such as 'A' do not.
   if (Character.isISOControl(c)) {
      return(true);
   }
   if ((c>0x20)&&(c<=0x28)) {
      return(true);
   }
   return(false);
}

/**
 * Returns true if the OS is windows
 *
 */
public static boolean isWindowsOS()  {
   // The match is a case-sensitive substring test on the os.name property, so any name containing
   // Windows anywhere counts. A null property would throw here.
   if (System.getProperty("os.name").indexOf("Windows")!=-1) {
      return(true);
   }
   return(false);
}

public static final void launchEditor() {
      // The launchers only construct a PropertySheet. launchEditor passes true with a null
      // section, and the no-save forms pass false with the given section, or null through the
      // short form.
      new PropertySheet(true,null);
   }

public static final void launchEditorNoSave() {
      launchEditorNoSave(null);
   }

/**
 *
 * @param section
 */
public static final void launchEditorNoSave(String section) {
      new PropertySheet(false,section);
   }

/**
 * Returns an ASCII timestamp of the current time with an optional template,
 * cut to 16 characters.
 * <p>
 * Default format is DATE_FORMAT_APPX_RAW
 * <p>
 *
 * @see Globals#DATE_FORMAT_APPX_RAW
 * @return Timestamp
 */
public static final String now(String format) {
   // Both the calendar and the formatter use the default time zone. A null format falls back to
   // the raw pattern.
   Calendar cal = Calendar.getInstance(TimeZone.getDefault());
   SimpleDateFormat sdf;
   if (format==null) {
      sdf = new SimpleDateFormat(DATE_FORMAT_APPX_RAW);
   } else {
      sdf = new SimpleDateFormat(format);
   }
   sdf.setTimeZone(TimeZone.getDefault());
   // The cut to 16 characters matches the raw pattern's width when milliseconds print as two
   // digits: 7 ms prints as 07. SS prints 345 ms as 345, so the trailing 5 is dropped. A custom
   // format whose output is shorter than 16 characters makes substring throw
   // StringIndexOutOfBoundsException.
   return(sdf.format(cal.getTime()).substring(0,16));
}

/**
 * Substitutes a string with another string (case insensitive)
 * <p>
 * @param searchTarget Input
 * @param searchString What to search for
 * @param newString What to replace each instance of searchString with
 * @return Modified output
 */
public static final String replace(String searchTarget,String searchString,String newString) {
   // A null target or search string returns the target unchanged; a null replacement is inserted
   // as empty text.
   if ((searchTarget==null)||(searchString==null)) {
      return(searchTarget);
   }

   // Case is ignored by searching lower-cased copies, and the found index is then applied to the
   // original text. The part after the match is processed recursively, so every occurrence is
   // replaced and inserted text is never searched again. Example: replace("a$(HOST)b$(host)",
   // "$(host)", "x") finds index 1, keeps a and recurses on b$(host), giving axbx. Each occurrence
   // adds one level of recursion.
   int index = searchTarget.toLowerCase().indexOf(searchString.toLowerCase());
   if (index<0) {
      return(searchTarget);
   }

   String leftPart = index>0?searchTarget.substring(0,index):"";
   String n = newString!=null?newString:"";
   // When the match ends exactly at the end of the string, the right part is empty and the
   // recursion stops.
   String rightPart = ((index+searchString.length())<searchTarget.length())?replace(searchTarget.substring(index+searchString.length()),searchString,newString):"";
   return(new StringBuffer("").append(leftPart).append("").append(n).append("").append(rightPart).toString());
}

/**
 * Drops every cached text at once. Setters clear only their own row, so an option whose cached
 * text embeds a changed value, such as cachePath after remoteHost changes, keeps the old text
 * until this runs.
 */
public static final void resetExpandedCache() {
      // Create a Cache for use so we don't have to re-expand each string each time we use it
      expandedCache = new String[options.length];
   }

/**
 * Starts a fresh current instance, which drops the previous INI file name, INIFile handle and
 * server constants. It also rebuilds the tag index and empties the expansion cache. The option
 * values live in the static table and are kept as they are.
 */
public static final void reset() {
   // Mapping pointers for O(1) type access.
   defaultEditInsets = null;
   currentGlobals = new Globals();
   optionPointers = new Hashtable();
   for (int i=0;i<options.length;i++) {
      // put overwrites, so if two rows ever shared a tag, only the later one would be reachable by
      // name.
      optionPointers.put(options[i][OPTION_TAG],new Integer(i));
   }

   resetExpandedCache();
}

/**
 *
 * @param profileName
 */
public static final void save(String profileName) {
   // Writes through the INIFile handle that loadFromIniFile creates, so setIniFile must have run
   // on the current instance. After a reset, the new instance has no handle yet.
   getCurrentGlobals().saveToIniFile(profileName,false);
}

/**
 *
 * @param profileName
 * @param forceUpdate
 */
public static final void save(String profileName,boolean forceUpdate) {
   // Which rows get written is decided by their stored force-save flags, which the setters' own
   // forceUpdate arguments control.
   getCurrentGlobals().saveToIniFile(profileName,forceUpdate);
}

public static void setCurrentGlobals(Globals g) {
        // Swaps the shared instance without rebuilding the tag index or cache, so if reset has
        // never run, tag lookups still throw.
        currentGlobals = g;
}

/**
 *
 * @param iniFile
 * @param profileName
 */
public static final void setIniFile(String iniFile,String profileName) {
   // reset must come first because it replaces the current instance. The file name is stored on
   // that new instance before loading, since loadFromIniFile finds the file through getIniFile. A
   // null iniFile falls back to the default path.
   reset();
   getCurrentGlobals().iniFile = iniFile;

   getCurrentGlobals().loadFromIniFile(profileName);

}

     
public static final void setOptionOldValue(String tag,String value) {
   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      // Clears only this row's cached text, as the other setters do; rows that embed this one keep
      // theirs.
      expandedCache[idx] = null;
      // A null value restores the row's legacy value slot. embedApplet and showDateScans hold true
      // there, while every other row holds null and therefore reads its default afterwards. The
      // force-save flag is left untouched.
      if (value==null) {
         options[idx][OPTION_VALUE] = options[idx][OPTION_OLD_VAL];
      } else {
      
         try {
      
         // Non-null text is converted by declared type. Text that does not parse, such as x for an
         // Integer row, throws inside the try and keeps the previous value. Boolean rows store
         // true only for true in any case, so yes stores false.
         if (options[idx][OPTION_DATATYPE]==stringClass) {
            options[idx][OPTION_VALUE] = value;
         } else
         if (options[idx][OPTION_DATATYPE]==integerClass) {
            options[idx][OPTION_VALUE] = new Integer(value);
         } else
         if (options[idx][OPTION_DATATYPE]==floatClass) {
            options[idx][OPTION_VALUE] = new Float(value);
         } else
         if (options[idx][OPTION_DATATYPE]==booleanClass) {
            options[idx][OPTION_VALUE] = new Boolean(value);
         }
         
         } catch (Exception ee) {
            System.err.println(new StringBuffer("Globals.setOptionOldValue() failed.  Exception=").append(ee).toString());
         }
      
      }
   } else {
      System.err.println(new StringBuffer("Globals.setOptionOldValue() failed.  Unknown Option Tag=").append(tag).toString());
      Thread.dumpStack();
   }

}

public static final void setOptionValue(String tag,boolean value) {
   Globals.setOptionValue(tag,value,false);
}

/**
 * The short setters pass forceUpdate false, so their rows are written by saveToIniFile only when
 * the autosave flag is set.
 */
public static final void setOptionValue(String tag,boolean value,boolean forceUpdate) {
   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      // Only this row's cache slot is cleared; resetExpandedCache is what drops the cached text of
      // rows that embed this one.
      expandedCache[idx] = null;
      // Only force a save if the option is autoSaved
      if (forceUpdate) {
         options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
      } else {
         options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
      }
      try {
      
      // A String row stores the text true or false. Integer and Float rows store 1 or 0, and
      // Boolean rows the value itself.
      if (options[idx][OPTION_DATATYPE]==stringClass) {
         options[idx][OPTION_VALUE] = new StringBuffer("").append(value).toString();
      } else
      if (options[idx][OPTION_DATATYPE]==integerClass) {
         options[idx][OPTION_VALUE] = new Integer(value?1:0);
      } else
      if (options[idx][OPTION_DATATYPE]==floatClass) {
         options[idx][OPTION_VALUE] = new Float(value?1:0);
      } else
      if (options[idx][OPTION_DATATYPE]==booleanClass) {
         options[idx][OPTION_VALUE] = new Boolean(value);
      }
      
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.setOptionValue() failed.  Exception=").append(ee).toString());
      }
   } else {
      System.err.println(new StringBuffer("Globals.setOptionValue() failed.  Unknown Option Tag=").append(tag).toString());
   }
}

public static final void setOptionValue(String tag,float value) {
   Globals.setOptionValue(tag,value,false);
}

public static final void setOptionValue(String tag,float value,boolean forceUpdate) {
   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      expandedCache[idx] = null;
      // Only force a save if the option is autoSaved
      if (forceUpdate) {
         options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
      } else {
         options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
      }
      
      // The force-save flag and cache slot are already updated before conversion, so they change
      // even when the store itself fails.
      try {
      
      if (options[idx][OPTION_DATATYPE]==stringClass) {
         // A String row gets Float's text, so 6 is stored as 6.0.
         options[idx][OPTION_VALUE] = new StringBuffer("").append(value).toString();
      } else
      if (options[idx][OPTION_DATATYPE]==integerClass) {
         // Integer rows truncate toward zero, so 2.9 stores 2 and -2.9 stores -2. Boolean rows
         // store false only for exactly 0.
         options[idx][OPTION_VALUE] = new Integer((int)value);
      } else
      if (options[idx][OPTION_DATATYPE]==floatClass) {
         options[idx][OPTION_VALUE] = new Float(value);
      } else
      if (options[idx][OPTION_DATATYPE]==booleanClass) {
         options[idx][OPTION_VALUE] = new Boolean(value==0?false:true);
      }
      
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.setOptionValue() failed.  Exception=").append(ee).toString());
      }

   } else {
      System.err.println(new StringBuffer("Globals.setOptionValue() failed.  Unknown Option Tag=").append(tag).toString());
   }
}

public static final void setOptionValue(String tag,int value) {
   Globals.setOptionValue(tag,value,false);
}

public static final void setOptionValue(String tag,int value,boolean forceUpdate) {
   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      expandedCache[idx] = null;
      // Only force a save if the option is autoSaved
      if (forceUpdate) {
         options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
      } else {
         options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
      }
      
      try {
      
      // A String row stores the decimal text, a Float row the same number as a float, and a
      // Boolean row false only for 0; 5 and -1 both store true.
      if (options[idx][OPTION_DATATYPE]==stringClass) {
         options[idx][OPTION_VALUE] = new StringBuffer("").append(value).toString();
      } else
      if (options[idx][OPTION_DATATYPE]==integerClass) {
         options[idx][OPTION_VALUE] = new Integer(value);
      } else
      if (options[idx][OPTION_DATATYPE]==floatClass) {
         options[idx][OPTION_VALUE] = new Float(value);
      } else
      if (options[idx][OPTION_DATATYPE]==booleanClass) {
         options[idx][OPTION_VALUE] = new Boolean(value==0?false:true);
      }
      
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.setOptionValue() failed.  Exception=").append(ee).toString());
      }

   } else {
      System.err.println(new StringBuffer("Globals.setOptionValue() failed.  Unknown Option Tag=").append(tag).toString());
   }
}

/**
 * Unforced form: the force-save flag follows the row's autosave flag.
 */
public static final void setOptionValue(String tag,String value) {
   Globals.setOptionValue(tag,value,false);
}

/**
 * Sets a list option; integer options store the index of the value in their data list.
 *
 * @param tag
 * @param value
 * @param forceUpdate
 */
public static final void setOptionListValue(String tag,String value,boolean forceUpdate) {
   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      // Clears this row's cached text. For list rows, the cache could otherwise keep returning the
      // previous list text.
      expandedCache[idx] = null;
      // Only force a save if the option is autoSaved
      if (forceUpdate) {
         options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
      } else {
         options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
      }

      // Null or empty text clears the stored value so the default applies again. The force-save
      // flag has already been set above.
      if ((value==null)||(value.length()==0)) {
         // Set the option to use the default value
         options[idx][OPTION_VALUE] = null;
         return;
      }
      
      try {
         // String rows store the text as given, with no check against their value list;
         // toolbarIconSize and toolbarStyle are such rows.
         if (options[idx][OPTION_DATATYPE]==stringClass) {
            options[idx][OPTION_VALUE] = value;
         } else
         if (options[idx][OPTION_DATATYPE]==integerClass) {
            // Integer rows store the index of the list entry that equals the text exactly, case
            // included, so matching the third entry stores 2. Text that matches no entry stores
            // nothing and keeps the earlier value. A null list throws inside the try, and Float or
            // Boolean rows store nothing either.
            String[] list = (String[])options[idx][OPTION_DATALIST];
            for (int i=0;i<list.length;i++) {
               if (list[i].equals(value)) {
                  options[idx][OPTION_VALUE] = new Integer(i);
                  break;
               }
            }
         }
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.setOptionListValue() failed.  Exception=").append(ee).toString());
      }
      
   } else {
      System.err.println(new StringBuffer("Globals.setOptionListValue() failed.  Unknown Option Tag=").append(tag).toString());
   }

}

public static final void setOptionValue(String tag,String value,boolean forceUpdate) {
   Integer ptr = (Integer)optionPointers.get(tag);
   if (ptr!=null) {
      int idx = ptr.intValue();
      // Clears only this row's cached text before storing, so the next string read converts and
      // expands again.
      expandedCache[idx] = null;
      // Only force a save if the option is autoSaved
      if (forceUpdate) {
         options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
      } else {
         options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
      }

      // Null or empty text stores null, so the row reads its default from then on. loadFromIniFile
      // goes through this path, so an empty entry in the file restores the default.
      if ((value==null)||(value.length()==0)) {
         // Set the option to use the default value
         options[idx][OPTION_VALUE] = null;
         return;
      }
      
      try {
      
      if (options[idx][OPTION_DATATYPE]==stringClass) {
         options[idx][OPTION_VALUE] = value;
      } else
      if (options[idx][OPTION_DATATYPE]==integerClass) {
         // Integer and Float rows parse the text. A failure such as 8o60 prints the exception and
         // keeps the earlier value, although the force-save flag and cache slot were already
         // changed. Boolean rows store true only for true in any case.
         options[idx][OPTION_VALUE] = new Integer(value);
      } else
      if (options[idx][OPTION_DATATYPE]==floatClass) {
         options[idx][OPTION_VALUE] = new Float(value);
      } else
      if (options[idx][OPTION_DATATYPE]==booleanClass) {
         options[idx][OPTION_VALUE] = new Boolean(value);
      }
      
      } catch (Exception ee) {
         System.err.println(new StringBuffer("Globals.setOptionValue() failed.  Exception=").append(ee).toString());
      }
      
   } else {
      System.err.println(new StringBuffer("Globals.setOptionValue() failed.  Unknown Option Tag=").append(tag).toString());
   }

}
   

    /**
     * The one shared instance holding the INI file name, its INIFile handle and the server
     * constants. reset creates it, either directly or lazily through getCurrentGlobals.
     */
    private static Globals currentGlobals = null;

    /**
     * File name appended to the client user home to form the default INI path.
     */
    private final static String DEFAULT_INI_FILENAME = "preferences.ini";
    /**
     * Profile used when none is given; sections are then named like Default:Startup.
     */
    private final static String DEFAULT_PROFILE_NAME = "Default";

    public static final String CONNECT_MODE_LOCAL = "local";
    public static final String CONNECT_MODE_REMOTE = "remote";
    public static final String CONNECT_MODE_BOTH = "both";
    /**
     * The pattern letters total 16, which matches the cut made in now().
     */
    public static final String DATE_FORMAT_APPX_RAW = "yyyyMMddHHmmssSS";
    public static final String SCALING_QUALITY_LOW = "low";
    public static final String SCALING_QUALITY_HIGH = "high";

    /**
     * Slot indexes into each option row. Each row array is allocated with 14 slots to hold indexes
     * 0 through 13.
     */
    private final static int OPTION_SECTION = 0;
    private final static int OPTION_TAG = 1;
    private final static int OPTION_EDIT_AT_RUNTIME = 2;
    private final static int OPTION_AUTOSAVE = 3;
    private final static int OPTION_FORCESAVE = 4;
    private final static int OPTION_EXPANDSTRING = 5;
    private final static int OPTION_CREATEDIRS = 6;
    private final static int OPTION_DATATYPE = 7;
    private final static int OPTION_DATALIST = 8;
    private final static int OPTION_VALUE = 9;
    private final static int OPTION_DEFAULT = 10;
    private final static int OPTION_OLD_TAG = 11;
    private final static int OPTION_OLD_VAL = 12;
    private final static int OPTION_DESC = 13;

    /**
     * Allowed texts for baseTilingMode, the first entry being empty. Static initializers run in
     * textual order, so declaring these lists above the static block makes them non-null when the
     * rows reference them.
     */
    private static final String[] tileModeList = new String[] {"","expand","center","ne","nw","se","sw","n","s","e","w"};

    /**
     * getToolbarIconHeight compares toolbarIconSize against the same three texts found in this
     * list.
     */
    private static final String[] iconSizeList = new String[] {"Small","Medium","Large"};
    private static final String[] iconStyleList = new String[] {"Icons","Text","Both"};

    /**
     * Maps each tag to its Integer row index. It stays null until reset runs, so every tag-based
     * method needs reset first.
     */
    private static Hashtable optionPointers = null;
    /**
     * One row per option, filled by the static block. The setters change values in place, and
     * those values survive reset.
     */
    private static Object[][] options = null;
    /**
     * Per-row cache of the text returned by the string getters, parallel to options; a null slot
     * means not cached.
     */
    private static String[] expandedCache = null;
    /**
     * Built lazily by getDefaultEditInsets and cleared by reset.
     */
    private static Insets defaultEditInsets = null;

    private static final Random random = new Random();

    /**
     * Created by loadFromIniFile and used by saveToIniFile; null on a fresh instance until
     * loading.
     */
    private INIFile ini = null;
    private String iniFile;
    /**
     * When false, saveToIniFile visits every row instead of only the force-saved ones.
     */
    private boolean iniFileLoaded = false;
    /**
     * Stored and returned by reference; lost when reset replaces the instance.
     */
    private Hashtable serverConstants;

    /**
     * Compared by identity against each row's data type slot, which holds these same Class
     * objects.
     */
    static Class stringClass = String.class;
    static Class booleanClass = Boolean.class;
    static Class floatClass = Float.class;
    static Class integerClass = Integer.class;

    static {
    // The array length must equal the number of rows assigned below. An unassigned slot would stay
    // null, and reset would throw when reading its tag.
    Object[][] rows = new Object[97][];
    // Each row sets only the slots it needs. Unset ones stay null, so the value slot starts null
    // and every option reads its default until something sets it.
    Object[] row1 = new Object[14];
    row1[OPTION_SECTION] = "Options";
    // Tags in brackets are section header rows. They belong to their section, are counted by
    // getOptionCount and mapped by getOptionMapping, but saveToIniFile skips them by their leading
    // '['.
    row1[OPTION_TAG] = "[Options]";
    row1[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row1[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row1[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row1[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row1[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row1[OPTION_DATATYPE] = String.class;
    row1[OPTION_DESC] = "";
    rows[0] = row1;
    Object[] row2 = new Object[14];
    row2[OPTION_SECTION] = "Options";
    row2[OPTION_TAG] = "guiInterface";
    row2[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row2[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row2[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row2[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row2[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    // Boolean rows need Boolean defaults, since the getters cast the default according to this
    // declared type.
    row2[OPTION_DATATYPE] = Boolean.class;
    row2[OPTION_DEFAULT] = Boolean.valueOf(true);
    row2[OPTION_DESC] = "Turn the GUI Interface On or Off";
    rows[1] = row2;
    Object[] row3 = new Object[14];
    row3[OPTION_SECTION] = "Options";
    row3[OPTION_TAG] = "showOptionNumbers";
    row3[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row3[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row3[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row3[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row3[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row3[OPTION_DATATYPE] = Boolean.class;
    row3[OPTION_DEFAULT] = Boolean.valueOf(false);
    row3[OPTION_DESC] = "Show numeric option numbers of buttons";
    rows[2] = row3;
    Object[] row4 = new Object[14];
    row4[OPTION_SECTION] = "Options";
    row4[OPTION_TAG] = "autoTabOut";
    row4[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row4[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row4[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row4[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row4[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row4[OPTION_DATATYPE] = Boolean.class;
    row4[OPTION_DEFAULT] = Boolean.valueOf(true);
    row4[OPTION_DESC] = "Tab to next field after current field is filled";
    rows[3] = row4;
    Object[] row5 = new Object[14];
    row5[OPTION_SECTION] = "Options";
    row5[OPTION_TAG] = "autoSelect";
    row5[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row5[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row5[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row5[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row5[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row5[OPTION_DATATYPE] = Boolean.class;
    row5[OPTION_DEFAULT] = Boolean.valueOf(true);
    row5[OPTION_DESC] = "Select text as a field gains focus";
    rows[4] = row5;
    Object[] row6 = new Object[14];
    row6[OPTION_SECTION] = "Options";
    row6[OPTION_TAG] = "dockingScrollbar";
    row6[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row6[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row6[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row6[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row6[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row6[OPTION_DATATYPE] = Boolean.class;
    row6[OPTION_DEFAULT] = Boolean.valueOf(true);
    row6[OPTION_DESC] = "Hide scrollbar unless the mouse is near the scrollbar location";
    rows[5] = row6;
    Object[] row7 = new Object[14];
    row7[OPTION_SECTION] = "Options";
    row7[OPTION_TAG] = "showGridlines";
    row7[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row7[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row7[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row7[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row7[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row7[OPTION_DATATYPE] = Boolean.class;
    row7[OPTION_DEFAULT] = Boolean.valueOf(false);
    row7[OPTION_DESC] = "Show gridlines in the Image Editor";
    rows[6] = row7;
    Object[] row8 = new Object[14];
    row8[OPTION_SECTION] = "Options";
    row8[OPTION_TAG] = "toolbarIconSize";
    row8[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row8[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row8[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row8[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row8[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row8[OPTION_DATATYPE] = String.class;
    // toolbarIconSize is String typed, so setOptionListValue stores the text itself and
    // getOptionValueListString returns it without a list lookup.
    row8[OPTION_DATALIST] = iconSizeList;
    // getToolbarIconHeight turns this default into 24.
    row8[OPTION_DEFAULT] = "Medium";
    row8[OPTION_DESC] = "Toolbar Icon Size";
    rows[7] = row8;
    Object[] row9 = new Object[14];
    row9[OPTION_SECTION] = "Options";
    row9[OPTION_TAG] = "toolbarStyle";
    row9[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row9[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row9[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row9[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row9[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row9[OPTION_DATATYPE] = String.class;
    row9[OPTION_DATALIST] = iconStyleList;
    row9[OPTION_DEFAULT] = "Icons";
    row9[OPTION_DESC] = "Toolbar Button Style";
    rows[8] = row9;
    Object[] row10 = new Object[14];
    row10[OPTION_SECTION] = "Options";
    row10[OPTION_TAG] = "editorForceSize";
    row10[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row10[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row10[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row10[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row10[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row10[OPTION_DATATYPE] = Boolean.class;
    row10[OPTION_DEFAULT] = Boolean.valueOf(false);
    row10[OPTION_DESC] = "Force design wigets to not truncate content";
    rows[9] = row10;
    Object[] row11 = new Object[14];
    row11[OPTION_SECTION] = "OutputEdit";
    row11[OPTION_TAG] = "[OutputEdit]";
    row11[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row11[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row11[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row11[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row11[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row11[OPTION_DATATYPE] = String.class;
    row11[OPTION_DESC] = "";
    rows[10] = row11;
    Object[] row12 = new Object[14];
    row12[OPTION_SECTION] = "OutputEdit";
    row12[OPTION_TAG] = "printRowsPerInch";
    row12[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row12[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row12[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row12[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row12[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row12[OPTION_DATATYPE] = Float.class;
    // Float rows need Float defaults; getOptionDefaultValueString casts the default to this
    // declared type.
    row12[OPTION_DEFAULT] = Float.valueOf(6.0f);
    row12[OPTION_DESC] = "printable rows per inch for PDf design";
    rows[11] = row12;
    Object[] row13 = new Object[14];
    row13[OPTION_SECTION] = "OutputEdit";
    row13[OPTION_TAG] = "printColsPerInch";
    row13[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row13[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row13[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row13[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row13[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row13[OPTION_DATATYPE] = Float.class;
    row13[OPTION_DEFAULT] = Float.valueOf(10.0f);
    row13[OPTION_DESC] = "printable columns per inch for PDF design";
    rows[12] = row13;
    Object[] row14 = new Object[14];
    row14[OPTION_SECTION] = "OutputEdit";
    row14[OPTION_TAG] = "editorCellGridColor";
    row14[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row14[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row14[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row14[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row14[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row14[OPTION_DATATYPE] = String.class;
    // Color defaults are stored as plain text; this class never parses them.
    row14[OPTION_DEFAULT] = "#CCCCFF";
    row14[OPTION_DESC] = "Grid line color for the character cell grid";
    rows[13] = row14;
    Object[] row15 = new Object[14];
    row15[OPTION_SECTION] = "OutputEdit";
    row15[OPTION_TAG] = "editorInchGridColor";
    row15[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row15[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row15[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row15[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row15[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row15[OPTION_DATATYPE] = String.class;
    row15[OPTION_DEFAULT] = "#FFCCCC";
    row15[OPTION_DESC] = "Grid line color for the form inches grid";
    rows[14] = row15;
    Object[] row16 = new Object[14];
    row16[OPTION_SECTION] = "UIDefaults";
    row16[OPTION_TAG] = "[UIDefaults]";
    row16[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row16[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row16[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row16[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row16[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row16[OPTION_DATATYPE] = String.class;
    row16[OPTION_DESC] = "";
    rows[15] = row16;
    Object[] row17 = new Object[14];
    row17[OPTION_SECTION] = "UIDefaults";
    row17[OPTION_TAG] = "editInsetTop";
    row17[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row17[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row17[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row17[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row17[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row17[OPTION_DATATYPE] = Integer.class;
    row17[OPTION_DEFAULT] = new Integer(0);
    row17[OPTION_DESC] = "Top insets for data entry widgets";
    rows[16] = row17;
    Object[] row18 = new Object[14];
    row18[OPTION_SECTION] = "UIDefaults";
    row18[OPTION_TAG] = "editInsetLeft";
    row18[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row18[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row18[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row18[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row18[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row18[OPTION_DATATYPE] = Integer.class;
    // With left at 1 and the other insets at 0, getDefaultEditInsets builds top 0, left 1, bottom
    // 0, right 0 when none are set.
    row18[OPTION_DEFAULT] = new Integer(1);
    row18[OPTION_DESC] = "Left insets for data entry widgets";
    rows[17] = row18;
    Object[] row19 = new Object[14];
    row19[OPTION_SECTION] = "UIDefaults";
    row19[OPTION_TAG] = "editInsetBottom";
    row19[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row19[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row19[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row19[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row19[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row19[OPTION_DATATYPE] = Integer.class;
    row19[OPTION_DEFAULT] = new Integer(0);
    row19[OPTION_DESC] = "Bottom insets for data entry widgets";
    rows[18] = row19;
    Object[] row20 = new Object[14];
    row20[OPTION_SECTION] = "UIDefaults";
    row20[OPTION_TAG] = "editInsetRight";
    row20[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row20[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row20[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row20[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row20[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row20[OPTION_DATATYPE] = Integer.class;
    row20[OPTION_DEFAULT] = new Integer(0);
    row20[OPTION_DESC] = "Right insets for data entry widgets";
    rows[19] = row20;
    Object[] row21 = new Object[14];
    row21[OPTION_SECTION] = "UIDefaults";
    row21[OPTION_TAG] = "caretColor";
    row21[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row21[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row21[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row21[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row21[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row21[OPTION_DATATYPE] = String.class;
    row21[OPTION_DEFAULT] = "#000000";
    row21[OPTION_DESC] = "Caret color for data entry widgets";
    rows[20] = row21;
    Object[] row22 = new Object[14];
    row22[OPTION_SECTION] = "UIDefaults";
    row22[OPTION_TAG] = "showMessageDialogs";
    row22[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row22[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row22[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row22[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row22[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row22[OPTION_DATATYPE] = Boolean.class;
    row22[OPTION_DEFAULT] = Boolean.valueOf(false);
    row22[OPTION_DESC] = "Show MESSAGE text in a popup dialog";
    rows[21] = row22;
    Object[] row23 = new Object[14];
    row23[OPTION_SECTION] = "UIDefaults";
    row23[OPTION_TAG] = "showWarningDialogs";
    row23[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row23[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row23[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row23[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row23[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row23[OPTION_DATATYPE] = Boolean.class;
    row23[OPTION_DEFAULT] = Boolean.valueOf(false);
    row23[OPTION_DESC] = "Show WARNING text in a popup dialog";
    rows[22] = row23;
    Object[] row24 = new Object[14];
    row24[OPTION_SECTION] = "UIDefaults";
    row24[OPTION_TAG] = "showErrorDialogs";
    row24[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row24[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row24[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row24[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row24[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row24[OPTION_DATATYPE] = Boolean.class;
    row24[OPTION_DEFAULT] = Boolean.valueOf(false);
    row24[OPTION_DESC] = "Show ERROR text in a popup dialog";
    rows[23] = row24;
    Object[] row25 = new Object[14];
    row25[OPTION_SECTION] = "Performance";
    row25[OPTION_TAG] = "[Performance]";
    row25[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row25[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row25[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row25[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row25[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row25[OPTION_DATATYPE] = String.class;
    row25[OPTION_DESC] = "";
    rows[24] = row25;
    Object[] row26 = new Object[14];
    row26[OPTION_SECTION] = "Performance";
    row26[OPTION_TAG] = "repaintLevel";
    row26[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row26[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row26[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row26[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row26[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row26[OPTION_DATATYPE] = Integer.class;
    row26[OPTION_DEFAULT] = new Integer(1);
    row26[OPTION_DESC] = "Screen repaint optimization level";
    rows[25] = row26;
    Object[] row27 = new Object[14];
    row27[OPTION_SECTION] = "Performance";
    row27[OPTION_TAG] = "scalingQuality";
    row27[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row27[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row27[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row27[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row27[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row27[OPTION_DATATYPE] = String.class;
    // Same text as SCALING_QUALITY_HIGH, but stored as a separate literal.
    row27[OPTION_DEFAULT] = "high";
    // This class keeps legacy tags only in the row and hands them out through getOptionOldTag.
    row27[OPTION_OLD_TAG] = "scaling";
    row27[OPTION_DESC] = "Determine how images are scaled";
    rows[26] = row27;
    Object[] row28 = new Object[14];
    row28[OPTION_SECTION] = "LocalPaths";
    row28[OPTION_TAG] = "[LocalPaths]";
    row28[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row28[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row28[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row28[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row28[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row28[OPTION_DATATYPE] = String.class;
    row28[OPTION_DESC] = "";
    rows[27] = row28;
    Object[] row29 = new Object[14];
    row29[OPTION_SECTION] = "LocalPaths";
    row29[OPTION_TAG] = "userHome";
    row29[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row29[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row29[OPTION_FORCESAVE] = Boolean.valueOf(false);
    // userHome is expanded and requests directory creation. Its default is read from the user.home
    // property while the class initializes.
    row29[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row29[OPTION_CREATEDIRS] = Boolean.valueOf(true);
    row29[OPTION_DATATYPE] = String.class;
    row29[OPTION_DEFAULT] = getSysProp("user.home");
    row29[OPTION_DESC] = "Local user home directory";
    rows[28] = row29;
    Object[] row30 = new Object[14];
    row30[OPTION_SECTION] = "LocalPaths";
    row30[OPTION_TAG] = "clientHome";
    row30[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row30[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row30[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row30[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row30[OPTION_CREATEDIRS] = Boolean.valueOf(true);
    row30[OPTION_DATATYPE] = String.class;
    row30[OPTION_DEFAULT] = getSysProp("user.dir");
    row30[OPTION_DESC] = "Appx Client home directory";
    rows[29] = row30;
    Object[] row31 = new Object[14];
    row31[OPTION_SECTION] = "LocalPaths";
    row31[OPTION_TAG] = "userClientRoot";
    row31[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row31[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row31[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row31[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row31[OPTION_CREATEDIRS] = Boolean.valueOf(true);
    row31[OPTION_DATATYPE] = String.class;
    // Defaults chain through tokens: userClientRoot builds on userHome, cacheRoot on
    // userClientRoot, and the cache paths on cacheRoot, each resolved when first read through the
    // cache.
    row31[OPTION_DEFAULT] = new StringBuffer("$(userHome)").append(File.separatorChar).append(".appx").toString();
    row31[OPTION_DESC] = "Appx Client root directory for all local files or a user";
    rows[30] = row31;
    Object[] row32 = new Object[14];
    row32[OPTION_SECTION] = "LocalPaths";
    row32[OPTION_TAG] = "cacheRoot";
    row32[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row32[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row32[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row32[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row32[OPTION_CREATEDIRS] = Boolean.valueOf(true);
    row32[OPTION_DATATYPE] = String.class;
    row32[OPTION_DEFAULT] = new StringBuffer("$(userClientRoot)").append(File.separatorChar).append("cache").toString();
    row32[OPTION_DESC] = "Cache path root directory for all client cache files";
    rows[31] = row32;
    Object[] row33 = new Object[14];
    row33[OPTION_SECTION] = "LocalPaths";
    row33[OPTION_TAG] = "cachePath";
    row33[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row33[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row33[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row33[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row33[OPTION_CREATEDIRS] = Boolean.valueOf(true);
    row33[OPTION_DATATYPE] = String.class;
    // $(host) and $(port) are aliases that expandAppxString rewrites to remoteHost and remotePort.
    // With remotePort unset, the last part expands to its default 0.
    row33[OPTION_DEFAULT] = new StringBuffer("$(cacheRoot)").append(File.separatorChar).append("$(host)").append(File.separatorChar).append("$(port)").toString();
    row33[OPTION_DESC] = "Cache path directory for the current session";
    rows[32] = row33;
    Object[] row34 = new Object[14];
    row34[OPTION_SECTION] = "LocalPaths";
    row34[OPTION_TAG] = "tokenCachePath";
    row34[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row34[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row34[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row34[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row34[OPTION_CREATEDIRS] = Boolean.valueOf(true);
    row34[OPTION_DATATYPE] = String.class;
    row34[OPTION_DEFAULT] = new StringBuffer("$(cachePath)").append(File.separatorChar).append("Token").toString();
    row34[OPTION_DESC] = "Token cache path directory for the current session";
    rows[33] = row34;
    Object[] row35 = new Object[14];
    row35[OPTION_SECTION] = "LocalPaths";
    row35[OPTION_TAG] = "resourceCachePath";
    row35[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row35[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row35[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row35[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row35[OPTION_CREATEDIRS] = Boolean.valueOf(true);
    row35[OPTION_DATATYPE] = String.class;
    row35[OPTION_DEFAULT] = new StringBuffer("$(cachePath)").append(File.separatorChar).append("Resource").toString();
    row35[OPTION_DESC] = "Resource cache path directory for the current session";
    rows[34] = row35;
    Object[] row36 = new Object[14];
    row36[OPTION_SECTION] = "LocalPaths";
    row36[OPTION_TAG] = "printCachePath";
    row36[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row36[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row36[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row36[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row36[OPTION_CREATEDIRS] = Boolean.valueOf(true);
    row36[OPTION_DATATYPE] = String.class;
    row36[OPTION_DEFAULT] = new StringBuffer("$(cachePath)").append(File.separatorChar).append("Print").toString();
    row36[OPTION_DESC] = "Print cache path directory for the current session";
    rows[35] = row36;
    Object[] row37 = new Object[14];
    row37[OPTION_SECTION] = "LocalPaths";
    row37[OPTION_TAG] = "themeHome";
    row37[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row37[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row37[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row37[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row37[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row37[OPTION_DATATYPE] = String.class;
    row37[OPTION_DEFAULT] = new StringBuffer("$(clientHome)").append(File.separatorChar).append("themes").toString();
    row37[OPTION_DESC] = "Root theme directory to use in locating all themes";
    rows[36] = row37;
    Object[] row38 = new Object[14];
    row38[OPTION_SECTION] = "LocalPaths";
    row38[OPTION_TAG] = "themeDir";
    row38[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row38[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row38[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row38[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row38[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row38[OPTION_DATATYPE] = String.class;
    // The theme name comes from the themeName option, whose default is default.
    row38[OPTION_DEFAULT] = new StringBuffer("$(clientHome)").append(File.separatorChar).append("themes").append(File.separatorChar).append("$(themeName)").toString();
    row38[OPTION_DESC] = "Theme directory currently in use";
    rows[37] = row38;
    Object[] row39 = new Object[14];
    row39[OPTION_SECTION] = "Startup";
    row39[OPTION_TAG] = "[Startup]";
    row39[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row39[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row39[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row39[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row39[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row39[OPTION_DATATYPE] = String.class;
    row39[OPTION_DESC] = "";
    rows[38] = row39;
    Object[] row40 = new Object[14];
    row40[OPTION_SECTION] = "Startup";
    row40[OPTION_TAG] = "autoFontScaling";
    row40[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row40[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row40[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row40[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row40[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row40[OPTION_DATATYPE] = Boolean.class;
    row40[OPTION_DEFAULT] = Boolean.valueOf(true);
    row40[OPTION_DESC] = "Can font size auto adjust as window resizes";
    rows[39] = row40;
    Object[] row41 = new Object[14];
    row41[OPTION_SECTION] = "Startup";
    row41[OPTION_TAG] = "baseFontName";
    row41[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row41[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row41[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row41[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row41[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row41[OPTION_DATATYPE] = String.class;
    row41[OPTION_DEFAULT] = "Courier";
    row41[OPTION_OLD_TAG] = "font";
    row41[OPTION_DESC] = "Base font to use on screens";
    rows[40] = row41;
    Object[] row42 = new Object[14];
    row42[OPTION_SECTION] = "Startup";
    row42[OPTION_TAG] = "initialFontSize";
    row42[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row42[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row42[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row42[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row42[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row42[OPTION_DATATYPE] = Integer.class;
    row42[OPTION_DEFAULT] = new Integer(14);
    row42[OPTION_DESC] = "Base font size to use on startup";
    rows[41] = row42;
    Object[] row43 = new Object[14];
    row43[OPTION_SECTION] = "Startup";
    row43[OPTION_TAG] = "baseTilingMode";
    row43[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row43[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row43[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row43[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row43[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row43[OPTION_DATATYPE] = String.class;
    row43[OPTION_DATALIST] = tileModeList;
    // A null default makes the row read null until set. Setting empty text, which is the first
    // tileModeList entry, stores null again.
    row43[OPTION_DEFAULT] = null;
    row43[OPTION_OLD_TAG] = "bmode";
    row43[OPTION_DESC] = "Base wallpaper tiling mode";
    rows[42] = row43;
    Object[] row44 = new Object[14];
    row44[OPTION_SECTION] = "Startup";
    row44[OPTION_TAG] = "baseWallpaper1";
    row44[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row44[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row44[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row44[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row44[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row44[OPTION_DATATYPE] = String.class;
    row44[OPTION_DEFAULT] = null;
    row44[OPTION_OLD_TAG] = "tile1";
    row44[OPTION_DESC] = "Base wallpaper for level 1 windows";
    rows[43] = row44;
    Object[] row45 = new Object[14];
    row45[OPTION_SECTION] = "Startup";
    row45[OPTION_TAG] = "baseWallpaper2";
    row45[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row45[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row45[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row45[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row45[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row45[OPTION_DATATYPE] = String.class;
    row45[OPTION_DEFAULT] = null;
    row45[OPTION_OLD_TAG] = "tile2";
    row45[OPTION_DESC] = "Base wallpaper for level 2 windows";
    rows[44] = row45;
    Object[] row46 = new Object[14];
    row46[OPTION_SECTION] = "Startup";
    row46[OPTION_TAG] = "baseWallpaper3";
    row46[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row46[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row46[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row46[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row46[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row46[OPTION_DATATYPE] = String.class;
    row46[OPTION_DEFAULT] = null;
    row46[OPTION_OLD_TAG] = "tile3";
    row46[OPTION_DESC] = "Base wallpaper for level 3 windows";
    rows[45] = row46;
    Object[] row47 = new Object[14];
    row47[OPTION_SECTION] = "Startup";
    row47[OPTION_TAG] = "baseWallpaper4";
    row47[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row47[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row47[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row47[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row47[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row47[OPTION_DATATYPE] = String.class;
    row47[OPTION_DEFAULT] = null;
    row47[OPTION_OLD_TAG] = "tile4";
    row47[OPTION_DESC] = "Base wallpaper for level 4 windows";
    rows[46] = row47;
    Object[] row48 = new Object[14];
    row48[OPTION_SECTION] = "Startup";
    row48[OPTION_TAG] = "baseWallpaper5";
    row48[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row48[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row48[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row48[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row48[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row48[OPTION_DATATYPE] = String.class;
    row48[OPTION_DEFAULT] = null;
    row48[OPTION_OLD_TAG] = "tile5";
    row48[OPTION_DESC] = "Base wallpaper for level 5 windows";
    rows[47] = row48;
    Object[] row49 = new Object[14];
    row49[OPTION_SECTION] = "Startup";
    row49[OPTION_TAG] = "colorAppletBg";
    row49[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row49[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row49[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row49[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row49[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row49[OPTION_DATATYPE] = String.class;
    row49[OPTION_DEFAULT] = null;
    row49[OPTION_OLD_TAG] = "appletBg";
    row49[OPTION_DESC] = "Applet Background Color";
    rows[48] = row49;
    Object[] row50 = new Object[14];
    row50[OPTION_SECTION] = "Startup";
    row50[OPTION_TAG] = "colorBoldFg";
    row50[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row50[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row50[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row50[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row50[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row50[OPTION_DATATYPE] = String.class;
    row50[OPTION_DEFAULT] = null;
    row50[OPTION_OLD_TAG] = "boldFg";
    row50[OPTION_DESC] = "Bold Foreground Color";
    rows[49] = row50;
    Object[] row51 = new Object[14];
    row51[OPTION_SECTION] = "Startup";
    row51[OPTION_TAG] = "colorButtonBg";
    row51[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row51[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row51[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row51[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row51[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row51[OPTION_DATATYPE] = String.class;
    row51[OPTION_DEFAULT] = null;
    row51[OPTION_OLD_TAG] = "buttonBg";
    row51[OPTION_DESC] = "Button Background Color";
    rows[50] = row51;
    Object[] row52 = new Object[14];
    row52[OPTION_SECTION] = "Startup";
    row52[OPTION_TAG] = "colorButtonFg";
    row52[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row52[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row52[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row52[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row52[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row52[OPTION_DATATYPE] = String.class;
    row52[OPTION_DEFAULT] = null;
    row52[OPTION_OLD_TAG] = "buttonFg";
    row52[OPTION_DESC] = "Button Foreground Color";
    rows[51] = row52;
    Object[] row53 = new Object[14];
    row53[OPTION_SECTION] = "Startup";
    row53[OPTION_TAG] = "colorEditBg";
    row53[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row53[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row53[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row53[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row53[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row53[OPTION_DATATYPE] = String.class;
    row53[OPTION_DEFAULT] = null;
    row53[OPTION_OLD_TAG] = "editBg";
    row53[OPTION_DESC] = "Edit Background Color";
    rows[52] = row53;
    Object[] row54 = new Object[14];
    row54[OPTION_SECTION] = "Startup";
    row54[OPTION_TAG] = "colorFrameBg";
    row54[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row54[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row54[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row54[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row54[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row54[OPTION_DATATYPE] = String.class;
    row54[OPTION_DEFAULT] = null;
    row54[OPTION_OLD_TAG] = "frameBg";
    row54[OPTION_DESC] = "Frame Background Color";
    rows[53] = row54;
    Object[] row55 = new Object[14];
    row55[OPTION_SECTION] = "Startup";
    row55[OPTION_TAG] = "colorFrameFg";
    row55[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row55[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row55[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row55[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row55[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row55[OPTION_DATATYPE] = String.class;
    row55[OPTION_DEFAULT] = null;
    row55[OPTION_OLD_TAG] = "frameFg";
    row55[OPTION_DESC] = "Frame Foreground Color";
    rows[54] = row55;
    Object[] row56 = new Object[14];
    row56[OPTION_SECTION] = "Startup";
    row56[OPTION_TAG] = "colorStdBg";
    row56[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row56[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row56[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row56[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row56[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row56[OPTION_DATATYPE] = String.class;
    row56[OPTION_DEFAULT] = null;
    row56[OPTION_OLD_TAG] = "bg";
    row56[OPTION_DESC] = "Standard Background Color";
    rows[55] = row56;
    Object[] row57 = new Object[14];
    row57[OPTION_SECTION] = "Startup";
    row57[OPTION_TAG] = "colorStdFg";
    row57[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row57[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row57[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row57[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row57[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row57[OPTION_DATATYPE] = String.class;
    row57[OPTION_DEFAULT] = null;
    row57[OPTION_OLD_TAG] = "fg";
    row57[OPTION_DESC] = "Standard Foreground Color";
    rows[56] = row57;
    Object[] row58 = new Object[14];
    row58[OPTION_SECTION] = "Startup";
    row58[OPTION_TAG] = "colorWindowBg";
    row58[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row58[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row58[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row58[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row58[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row58[OPTION_DATATYPE] = String.class;
    row58[OPTION_DEFAULT] = null;
    row58[OPTION_OLD_TAG] = "windowBg";
    row58[OPTION_DESC] = "Window Background Color";
    rows[57] = row58;
    Object[] row59 = new Object[14];
    row59[OPTION_SECTION] = "Startup";
    row59[OPTION_TAG] = "guiLook";
    row59[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row59[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row59[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row59[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row59[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row59[OPTION_DATATYPE] = String.class;
    row59[OPTION_DEFAULT] = "appx";
    row59[OPTION_OLD_TAG] = "look";
    row59[OPTION_DESC] = "LookAndFeel Java theme to use";
    rows[58] = row59;
    Object[] row60 = new Object[14];
    row60[OPTION_SECTION] = "Startup";
    row60[OPTION_TAG] = "showOptionsTab";
    row60[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row60[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row60[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row60[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row60[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row60[OPTION_DATATYPE] = Boolean.class;
    row60[OPTION_DEFAULT] = Boolean.valueOf(true);
    row60[OPTION_DESC] = "Show the Login Options tab?";
    rows[59] = row60;
    Object[] row61 = new Object[14];
    row61[OPTION_SECTION] = "Startup";
    row61[OPTION_TAG] = "commandShell";
    row61[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row61[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row61[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row61[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row61[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row61[OPTION_DATATYPE] = String.class;
    row61[OPTION_DEFAULT] = null;
    row61[OPTION_OLD_TAG] = "shell";
    row61[OPTION_DESC] = "OS Command Shell for launching files";
    rows[60] = row61;
    Object[] row62 = new Object[14];
    row62[OPTION_SECTION] = "Startup";
    row62[OPTION_TAG] = "connectMode";
    row62[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row62[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row62[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row62[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row62[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row62[OPTION_DATATYPE] = String.class;
    // Defaults to CONNECT_MODE_BOTH; the other two mode constants are not referenced by the table.
    row62[OPTION_DEFAULT] = CONNECT_MODE_BOTH;
    row62[OPTION_OLD_TAG] = "mode";
    row62[OPTION_DESC] = "Preset the connection type";
    rows[61] = row62;
    Object[] row63 = new Object[14];
    row63[OPTION_SECTION] = "Startup";
    row63[OPTION_TAG] = "embedApplet";
    row63[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row63[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row63[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row63[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row63[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row63[OPTION_DATATYPE] = Boolean.class;
    row63[OPTION_DEFAULT] = Boolean.valueOf(false);
    row63[OPTION_OLD_TAG] = "embed";
    // A legacy value of true here is what setOptionOldValue restores when it is given null.
    row63[OPTION_OLD_VAL] = Boolean.valueOf(true);
    row63[OPTION_DESC] = "Should the applet run embedded";
    rows[62] = row63;
    Object[] row64 = new Object[14];
    row64[OPTION_SECTION] = "Startup";
    row64[OPTION_TAG] = "enginePath";
    row64[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row64[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row64[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row64[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row64[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row64[OPTION_DATATYPE] = String.class;
    row64[OPTION_DEFAULT] = null;
    row64[OPTION_OLD_TAG] = "pathname";
    row64[OPTION_DESC] = "Engine pathname for Local execution";
    rows[63] = row64;
    Object[] row65 = new Object[14];
    row65[OPTION_SECTION] = "Startup";
    row65[OPTION_TAG] = "mapOptionKey";
    row65[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row65[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row65[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row65[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row65[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row65[OPTION_DATATYPE] = String.class;
    row65[OPTION_DEFAULT] = null;
    row65[OPTION_OLD_TAG] = "optkey";
    row65[OPTION_DESC] = "Key to use for the Option key";
    rows[64] = row65;
    Object[] row66 = new Object[14];
    row66[OPTION_SECTION] = "Startup";
    row66[OPTION_TAG] = "profileName";
    row66[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row66[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row66[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row66[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row66[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row66[OPTION_DATATYPE] = String.class;
    row66[OPTION_DEFAULT] = null;
    row66[OPTION_DESC] = "Name of profile to use from INI file";
    rows[65] = row66;
    Object[] row67 = new Object[14];
    row67[OPTION_SECTION] = "Startup";
    row67[OPTION_TAG] = "remoteHost";
    row67[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row67[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row67[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row67[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row67[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row67[OPTION_DATATYPE] = String.class;
    row67[OPTION_DEFAULT] = null;
    row67[OPTION_OLD_TAG] = "host";
    row67[OPTION_DESC] = "Remote login hostname";
    rows[66] = row67;
    Object[] row68 = new Object[14];
    row68[OPTION_SECTION] = "Startup";
    row68[OPTION_TAG] = "remotePassword";
    row68[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row68[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row68[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row68[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row68[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row68[OPTION_DATATYPE] = String.class;
    row68[OPTION_DEFAULT] = null;
    row68[OPTION_OLD_TAG] = "password";
    row68[OPTION_DESC] = "Remote login password";
    rows[67] = row68;
    Object[] row69 = new Object[14];
    row69[OPTION_SECTION] = "Startup";
    row69[OPTION_TAG] = "remotePort";
    row69[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row69[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row69[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row69[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row69[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row69[OPTION_DATATYPE] = Integer.class;
    // remotePort defaults to 0, so paths built from $(port) end in 0 until a port is set.
    row69[OPTION_DEFAULT] = new Integer(0);
    row69[OPTION_OLD_TAG] = "port";
    row69[OPTION_DESC] = "Remote connection Appx server port";
    rows[68] = row69;
    Object[] row70 = new Object[14];
    row70[OPTION_SECTION] = "Startup";
    row70[OPTION_TAG] = "remoteUser";
    row70[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row70[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row70[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row70[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row70[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row70[OPTION_DATATYPE] = String.class;
    row70[OPTION_DEFAULT] = null;
    row70[OPTION_OLD_TAG] = "user";
    row70[OPTION_DESC] = "Remote login user id";
    rows[69] = row70;
    Object[] row71 = new Object[14];
    row71[OPTION_SECTION] = "Startup";
    row71[OPTION_TAG] = "runApplication";
    row71[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row71[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row71[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row71[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row71[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row71[OPTION_DATATYPE] = String.class;
    row71[OPTION_DEFAULT] = null;
    row71[OPTION_OLD_TAG] = "application";
    row71[OPTION_DESC] = "Application to run on startup";
    rows[70] = row71;
    Object[] row72 = new Object[14];
    row72[OPTION_SECTION] = "Startup";
    row72[OPTION_TAG] = "runDatabase";
    row72[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row72[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row72[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row72[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row72[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row72[OPTION_DATATYPE] = String.class;
    row72[OPTION_DEFAULT] = null;
    row72[OPTION_OLD_TAG] = "database";
    row72[OPTION_DESC] = "Database to run on startup";
    rows[71] = row72;
    Object[] row73 = new Object[14];
    row73[OPTION_SECTION] = "Startup";
    row73[OPTION_TAG] = "runProcess";
    row73[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row73[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row73[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row73[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row73[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row73[OPTION_DATATYPE] = String.class;
    row73[OPTION_DEFAULT] = null;
    row73[OPTION_OLD_TAG] = "process";
    row73[OPTION_DESC] = "Process to run on startup";
    rows[72] = row73;
    Object[] row74 = new Object[14];
    row74[OPTION_SECTION] = "Startup";
    row74[OPTION_TAG] = "runProcessType";
    row74[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row74[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row74[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row74[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row74[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row74[OPTION_DATATYPE] = String.class;
    row74[OPTION_DEFAULT] = null;
    row74[OPTION_OLD_TAG] = "ptype";
    row74[OPTION_DESC] = "Process Type to run on startup";
    rows[73] = row74;
    Object[] row75 = new Object[14];
    row75[OPTION_SECTION] = "Startup";
    row75[OPTION_TAG] = "screenRows";
    row75[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row75[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row75[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row75[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row75[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row75[OPTION_DATATYPE] = Integer.class;
    row75[OPTION_DEFAULT] = new Integer(21);
    row75[OPTION_OLD_TAG] = "rows";
    row75[OPTION_DESC] = "Screen grid cell rows";
    rows[74] = row75;
    Object[] row76 = new Object[14];
    row76[OPTION_SECTION] = "Startup";
    row76[OPTION_TAG] = "screenColumns";
    row76[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row76[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row76[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row76[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row76[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row76[OPTION_DATATYPE] = Integer.class;
    row76[OPTION_DEFAULT] = new Integer(80);
    row76[OPTION_OLD_TAG] = "cols";
    row76[OPTION_DESC] = "Screen grid cell columns";
    rows[75] = row76;
    Object[] row77 = new Object[14];
    row77[OPTION_SECTION] = "Startup";
    row77[OPTION_TAG] = "screenAspect";
    row77[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row77[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row77[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row77[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row77[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row77[OPTION_DATATYPE] = Float.class;
    // getOptionValueInteger would truncate this default to 2; read it with getOptionValueFloat.
    row77[OPTION_DEFAULT] = Float.valueOf(2.625f);
    row77[OPTION_DESC] = "Screen cell width multiplier to get height";
    rows[76] = row77;
    Object[] row78 = new Object[14];
    row78[OPTION_SECTION] = "Startup";
    row78[OPTION_TAG] = "showDateScans";
    row78[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row78[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row78[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row78[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row78[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row78[OPTION_DATATYPE] = Boolean.class;
    row78[OPTION_DEFAULT] = Boolean.valueOf(false);
    row78[OPTION_OLD_TAG] = "datescan";
    row78[OPTION_OLD_VAL] = Boolean.valueOf(true);
    row78[OPTION_DESC] = "Show scan buttons on date fields";
    rows[77] = row78;
    Object[] row79 = new Object[14];
    row79[OPTION_SECTION] = "Startup";
    row79[OPTION_TAG] = "showMenubar";
    row79[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row79[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row79[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row79[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row79[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row79[OPTION_DATATYPE] = Boolean.class;
    row79[OPTION_DEFAULT] = Boolean.valueOf(true);
    row79[OPTION_DESC] = "Show Menubar on client window";
    rows[78] = row79;
    Object[] row80 = new Object[14];
    row80[OPTION_SECTION] = "Startup";
    row80[OPTION_TAG] = "showToolbar";
    row80[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row80[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row80[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row80[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row80[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row80[OPTION_DATATYPE] = Boolean.class;
    row80[OPTION_DEFAULT] = Boolean.valueOf(true);
    row80[OPTION_DESC] = "Show Toolbar on client window";
    rows[79] = row80;
    Object[] row81 = new Object[14];
    row81[OPTION_SECTION] = "Startup";
    row81[OPTION_TAG] = "showScanButtons";
    row81[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row81[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row81[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row81[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row81[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row81[OPTION_DATATYPE] = Boolean.class;
    row81[OPTION_DEFAULT] = Boolean.valueOf(true);
    row81[OPTION_DESC] = "Show Scan Buttons on client window";
    rows[80] = row81;
    Object[] row82 = new Object[14];
    row82[OPTION_SECTION] = "Startup";
    row82[OPTION_TAG] = "startupWallMode";
    row82[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row82[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row82[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row82[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row82[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row82[OPTION_DATATYPE] = String.class;
    row82[OPTION_DEFAULT] = null;
    row82[OPTION_OLD_TAG] = "smode";
    row82[OPTION_DESC] = "Wallpaper tiling mode for startup wallpaper";
    rows[81] = row82;
    Object[] row83 = new Object[14];
    row83[OPTION_SECTION] = "Startup";
    row83[OPTION_TAG] = "startupWallpaper";
    row83[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row83[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row83[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row83[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row83[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row83[OPTION_DATATYPE] = String.class;
    row83[OPTION_DEFAULT] = null;
    row83[OPTION_OLD_TAG] = "splash";
    row83[OPTION_DESC] = "Wallpaper to load into the window in start";
    rows[82] = row83;
    Object[] row84 = new Object[14];
    row84[OPTION_SECTION] = "Startup";
    row84[OPTION_TAG] = "themeName";
    row84[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row84[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row84[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row84[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row84[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row84[OPTION_DATATYPE] = String.class;
    row84[OPTION_DEFAULT] = "default";
    row84[OPTION_OLD_TAG] = "theme";
    row84[OPTION_DESC] = "Name of theme directory to use";
    rows[83] = row84;
    Object[] row85 = new Object[14];
    row85[OPTION_SECTION] = "Startup";
    row85[OPTION_TAG] = "widgetFontAdjust";
    row85[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row85[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row85[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row85[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row85[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row85[OPTION_DATATYPE] = Integer.class;
    row85[OPTION_DEFAULT] = new Integer(0);
    row85[OPTION_DESC] = "Font scaling adjustment for widgets";
    rows[84] = row85;
    Object[] row86 = new Object[14];
    row86[OPTION_SECTION] = "Startup";
    row86[OPTION_TAG] = "windowTitle";
    row86[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row86[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row86[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row86[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row86[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row86[OPTION_DATATYPE] = String.class;
    // The upper-case tokens still expand, because replace ignores case when rewriting the aliases.
    row86[OPTION_DEFAULT] = "APPX - $(HOST):$(PORT)";
    row86[OPTION_OLD_TAG] = "title";
    row86[OPTION_DESC] = "Text to show in the window title";
    rows[85] = row86;
    Object[] row87 = new Object[14];
    row87[OPTION_SECTION] = "Debug";
    row87[OPTION_TAG] = "[Debug]";
    row87[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row87[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row87[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row87[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row87[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row87[OPTION_DATATYPE] = String.class;
    row87[OPTION_DESC] = "";
    rows[86] = row87;
    Object[] row88 = new Object[14];
    row88[OPTION_SECTION] = "Debug";
    row88[OPTION_TAG] = "debugMask";
    row88[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row88[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row88[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row88[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row88[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row88[OPTION_DATATYPE] = String.class;
    row88[OPTION_DEFAULT] = null;
    row88[OPTION_OLD_TAG] = "debug";
    row88[OPTION_DESC] = "Set feature mask for debugging";
    rows[87] = row88;
    Object[] row89 = new Object[14];
    row89[OPTION_SECTION] = "Debug";
    row89[OPTION_TAG] = "debugNotifyLevel";
    row89[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row89[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row89[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row89[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row89[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row89[OPTION_DATATYPE] = Integer.class;
    // The notify and log levels are Integer indexes into AppxDebug.severityText.
    // getOptionValueListString turns them into text, and setOptionListValue turns text back into
    // an index.
    row89[OPTION_DATALIST] = AppxDebug.severityText;
    row89[OPTION_DEFAULT] = new Integer(6);
    row89[OPTION_DESC] = "Set debug level for popup dialogs";
    rows[88] = row89;
    Object[] row90 = new Object[14];
    row90[OPTION_SECTION] = "Debug";
    row90[OPTION_TAG] = "debugLogLevel";
    row90[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(true);
    row90[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row90[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row90[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row90[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row90[OPTION_DATATYPE] = Integer.class;
    row90[OPTION_DATALIST] = AppxDebug.severityText;
    row90[OPTION_DEFAULT] = new Integer(0);
    row90[OPTION_DESC] = "Set debug level for logging to the logfile";
    rows[89] = row90;
    Object[] row91 = new Object[14];
    row91[OPTION_SECTION] = "LastLogin";
    row91[OPTION_TAG] = "[LastLogin]";
    row91[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row91[OPTION_AUTOSAVE] = Boolean.valueOf(false);
    row91[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row91[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row91[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row91[OPTION_DATATYPE] = String.class;
    row91[OPTION_DESC] = "";
    rows[90] = row91;
    Object[] row92 = new Object[14];
    row92[OPTION_SECTION] = "LastLogin";
    row92[OPTION_TAG] = "lastHost";
    row92[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    // Autosaved rows like the LastLogin ones are marked for saving by any unforced set, including
    // the one made while loading.
    row92[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row92[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row92[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row92[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row92[OPTION_DATATYPE] = String.class;
    row92[OPTION_DEFAULT] = null;
    row92[OPTION_DESC] = "Remote login hostname";
    rows[91] = row92;
    Object[] row93 = new Object[14];
    row93[OPTION_SECTION] = "LastLogin";
    row93[OPTION_TAG] = "lastPort";
    row93[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row93[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row93[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row93[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row93[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row93[OPTION_DATATYPE] = Integer.class;
    // lastPort is autosaved, so saveToIniFile leaves its key out of the file when the value equals
    // this default.
    row93[OPTION_DEFAULT] = new Integer(8060);
    row93[OPTION_DESC] = "Remote connection Appx server port";
    rows[92] = row93;
    Object[] row94 = new Object[14];
    row94[OPTION_SECTION] = "LastLogin";
    row94[OPTION_TAG] = "lastUser";
    row94[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row94[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row94[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row94[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row94[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row94[OPTION_DATATYPE] = String.class;
    row94[OPTION_DEFAULT] = null;
    row94[OPTION_DESC] = "Remote login user id";
    rows[93] = row94;
    Object[] row95 = new Object[14];
    row95[OPTION_SECTION] = "LastLogin";
    row95[OPTION_TAG] = "lastPath";
    row95[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row95[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row95[OPTION_FORCESAVE] = Boolean.valueOf(false);
    // lastPath is expanded when read through the cache, so tokens stored in it are filled on
    // reading.
    row95[OPTION_EXPANDSTRING] = Boolean.valueOf(true);
    row95[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row95[OPTION_DATATYPE] = String.class;
    row95[OPTION_DEFAULT] = null;
    row95[OPTION_DESC] = "Engine pathname for Local execution";
    rows[94] = row95;
    Object[] row96 = new Object[14];
    row96[OPTION_SECTION] = "LastLogin";
    // expandAppxString checks this row for the exact text Local to point $(remoteHost) at
    // localhost.
    row96[OPTION_TAG] = "lastTab";
    row96[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row96[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row96[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row96[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row96[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row96[OPTION_DATATYPE] = String.class;
    row96[OPTION_DEFAULT] = null;
    row96[OPTION_DESC] = "Engine pathname for Local execution";
    rows[95] = row96;
    Object[] row97 = new Object[14];
    row97[OPTION_SECTION] = "LastLogin";
    // $(pid) in any expanded string is rewritten to this row's tag.
    row97[OPTION_TAG] = "lastPid";
    row97[OPTION_EDIT_AT_RUNTIME] = Boolean.valueOf(false);
    row97[OPTION_AUTOSAVE] = Boolean.valueOf(true);
    row97[OPTION_FORCESAVE] = Boolean.valueOf(false);
    row97[OPTION_EXPANDSTRING] = Boolean.valueOf(false);
    row97[OPTION_CREATEDIRS] = Boolean.valueOf(false);
    row97[OPTION_DATATYPE] = String.class;
    row97[OPTION_DEFAULT] = null;
    row97[OPTION_DESC] = "Last server side process id";
    rows[96] = row97;
    // Publishes the table only after all rows are built; reset reads it to build the tag index.
    options = rows;
    }


public Hashtable getServerConstants()
{
	return serverConstants;
}

/**
 * Loads the global values from the [INI] file.
 * @see #setIniFile
 *
 */
private final void loadFromIniFile(String profileName) {

	// Load up the iniFile
	ini = new INIFile();
	// saveToIniFile later reads this result and, when it is false, visits every row.
	iniFileLoaded = ini.setIniFileName(getIniFile());
	// Options are read from sections named [ProfileName:Section]

	if (profileName==null) {
		// Without a profile name, the profileName key of the section named Default: picks one,
		// with Default as the fallback.
		profileName = ini.getIniString(DEFAULT_PROFILE_NAME+":","profileName",DEFAULT_PROFILE_NAME);
	}

	String profile = new StringBuffer("").append(profileName).append(":").toString();

	String section;
	String keyword;
	String datavalue;
	int optionCount = getOptionCount();
	for (int i=0;i<optionCount;i++) {
		// Example: with profile Default, the remoteHost row is read from section Default:Startup
		// under the key remoteHost. Header rows such as [Startup] are looked up too.
		section = new StringBuffer("").append(profile).append(getOptionSection(i)).toString();
	
		keyword = getOptionTag(i);
		// A missing key keeps the current value (not the default value)
		datavalue = ini.getIniString(section,keyword,getOptionValueString(keyword,false,false));

		// The unforced String setter parses the text by row type, stores null for an empty entry
		// so the default applies, sets the force-save flag from the autosave flag and clears the
		// row's cache slot. Every row passes here, so every slot is cleared by the end of the
		// loop.
		setOptionValue(keyword,datavalue);
	} 

}


/**
 * Saves the global values to the INI file.
 * <p>
 *
 * @param profileName profile to save under (the default profile if null)
 * @param forceUpdate not used
 */
private final void saveToIniFile(String profileName,boolean forceUpdate) {

	String profile;
	// A null profile writes under Default:, the same prefix loadFromIniFile uses when nothing
	// names a profile.
	if (profileName==null) {
		profile = DEFAULT_PROFILE_NAME+":";
	} else {
		profile = new StringBuffer("").append(profileName).append(":").toString();
	}

	String section;
	String keyword;
	String datavalue;
	int optionCount = getOptionCount();
	for (int i=0;i<optionCount;i++) {
		// Rows are visited when marked for force-save, or every row when the file was not loaded.
		if ((getOptionForceSave(i))||(!iniFileLoaded)) {
			// Only save options that the user has "forced-saved"
			// OR IF NO INI FILE was there in the first place

			section = new StringBuffer("").append(profile).append(getOptionSection(i)).toString();
	
			keyword = getOptionTag(i);
			// Section header entries are not stored
			if (keyword.charAt(0)=='[') {
				continue;
			}

 			// For a row visited only because the file was not loaded, datavalue stays null, so its
 			// key is removed.
 			datavalue = null;

			if (getOptionForceSave(i)) {
				// If forcing a save, get the current value (not the default)

				datavalue = getOptionValueString(keyword,false,false);

				// Comparison logic:
				// Compare the current value to the Default value
				// If they match, then DO NOT SAVE the data field to the INI file

				if ((datavalue!=null)&&(datavalue.equals(getOptionDefaultValueString(keyword)))) {
					// Example: lastPort set to 8060 gives 8060, which equals its default text, so
					// nothing is stored; set to 9000, it is written as 9000 under
					// Default:LastLogin. The comparison is between text forms, so a Float row must
					// print exactly as its default does.
					datavalue = null;
				}

				// An empty string also counts as no value and removes the key.
				if ((datavalue!=null)&&(datavalue.length()==0)) {
					datavalue = null;
				}
			}

			// A null value removes the line from the file
			ini.setIniString(section,keyword,datavalue);

		}
	}

	// The file is saved once, after every row has been handled.
	ini.save();

}

public void setServerConstants(Hashtable val)
{
	// Replaces the whole table reference; it is lost when reset replaces the instance.
	serverConstants = val;
}

public static final String[] parseQuotedStrings(String sourceString) {
	// Counts first to size the array, and returns null rather than an empty array when there are
	// no words. Example: a "b c" d gives three entries: a, "b c" with its quotes, and d.
	int count = countQuotedStrings(sourceString);
	if (count==0) {
		return(null);
	}

	String workString = sourceString.trim();
	String[] result = new String[count];

	count = 0;
	String workToken;
	while ((workToken=parseFirstQuotedString(workString))!=null) {
		result[count] = workToken;
		count++;
		// Each token starts at index 0 of the remainder, because parseFirstQuotedString trims the
		// same already-trimmed string. Cutting off the token's length therefore removes exactly
		// that token.
		workString = workString.substring(workToken.length()).trim();
	}

	return(result);
	
}

/**
 * Counts quoted words in the string
 * <p>
 *
 * @param sourceString A list of quote-delimited sub-strings
 * @return Number of occurrences
 */
public static final int countQuotedStrings(String sourceString) {
	if (sourceString==null) {
		return(0);
	}
	// Uses the same trim-and-cut loop as parseQuotedStrings, so the count matches the number of
	// tokens that method fills; a null or blank string gives 0.
	String workString = sourceString.trim();
	if (workString.length()<1) {
		return(0);
	}

	int count = 0;
	String workToken;
	while ((workToken=parseFirstQuotedString(workString))!=null) {
		count++;
		workString = workString.substring(workToken.length()).trim();
	}

	return(count);
}

/**
 * Returns the first whitespace delimited word in a string; whitespace inside
 * single or double quotes does not end the word
 * <p>
 *
 * @param sourceString Source string to parse
 * @return The first quoted word (If error in quoting syntax, will return the rest of the string)
 */
public static final String parseFirstQuotedString(String sourceString) {
	if ((sourceString==null)||(sourceString.trim().length()<1)) {
		return(null);
	}

	String workString = sourceString.trim();
	int length = workString.length();
	int idx=0;	
	char quote = 0;
	char currChar;
	// Scans until whitespace found outside quotes. The first quote character opens a quote and
	// only the same character closes it, so a ' inside "..." is ordinary text: "it's here" x gives
	// "it's here". Quotes stay in the result, and a quote may open mid-word: ab"c d"e f gives ab"c
	// d"e.
	while (idx<length) {
		if ((quote==0)&&(Character.isWhitespace(workString.charAt(idx)))) {
			break;
		}
		currChar = workString.charAt(idx);
		if ((currChar=='\'')||(currChar=='"')) {
			if (quote==0) {
				quote = currChar;
			} else
			if (currChar==quote) {
				quote = 0;
			}
		}
		idx++;
	}

	return(workString.substring(0,idx));
}


/**
 * Removes one pair of matching single or double quotes surrounding a string
 * <p>
 *
 * @param sourceString Quoted string
 * @return Original string (unquoted)
 */
public static final String stripQuotesFromString(String sourceString) {
	if (sourceString==null) {
		return(null);
	}
	// At least two characters are required, so a lone quote is returned as is. Both ends must use
	// the same quote: 'abc' gives abc, but 'abc" is returned unchanged. Only the outer pair is
	// removed, so ""x"" gives "x".
	if ((sourceString.length()>=2)&&(((sourceString.startsWith("'"))&&(sourceString.endsWith("'")))||((sourceString.startsWith("\""))&&(sourceString.endsWith("\""))))) {
		return(sourceString.substring(1,sourceString.length()-1));
	}
	return(sourceString);
}

/**
 * Forms a string with all quotes removed
 * <p>
 *
 * @param sourceString Quoted string
 * @return New string with all quotes removed
 */
public static final String stripAllQuotesFromString(String sourceString) {
	String resultString;

	// Removes the outer pair first, then every remaining quote: "it's" becomes it's and then its.
	// Each removal searches again from the start.
	resultString = stripQuotesFromString(sourceString);
	if (resultString==null) {
		return(null);
	}

	// Remove all double quotes first
	int position = resultString.indexOf("\"");
	String s1;
	String s2;
	while (position>=0) {
		s1 = resultString.substring(0,position);
		s2 = resultString.substring(position+1);
		resultString = new StringBuffer(""+s1).append(s2).toString();
		position = resultString.indexOf("\"");
	}
	
	// Remove all single quotes second
	position = resultString.indexOf("'");
	while (position>=0) {
		s1 = resultString.substring(0,position);
		s2 = resultString.substring(position+1);
		resultString = new StringBuffer(""+s1).append(s2).toString();
		position = resultString.indexOf("'");
	}
	
	return(resultString);
}

/**
 * Returns the default insets for data entry widgets, built once from the editInset options
 * <p>
 *
 * @return Default edit insets
 */
public static final Insets getDefaultEditInsets() {
	// Built once from the four editInset options, which default to top 0, left 1, bottom 0, right
	// 0. Setting an inset option later does not rebuild it; only reset clears the cached Insets.
	if (defaultEditInsets==null) {
		defaultEditInsets = new Insets(getOptionValueInteger("editInsetTop"),getOptionValueInteger("editInsetLeft"),getOptionValueInteger("editInsetBottom"),getOptionValueInteger("editInsetRight"));
	}
	return(defaultEditInsets);
}




}

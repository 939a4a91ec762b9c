/*
 * Stores named text values in the "save" record store as records holding "#name#" followed by the
 * value. Each call opens and then closes the store.
 */
package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveData {

    private SaveData() {
    }

    // แต่ละระเบียนเก็บในรูปแบบ #ชื่อ#ข้อมูล
    private static RecordStore rs;

    /**
     * Returns the text after "#name#" in the last matching record, "0" when none matches, or null
     * on a store error.
     */
    public static String load(String dataName) {
        String oldData = "0";
        try {
            rs = RecordStore.openRecordStore("save", true);
            // Record ids start at 1. Matching is by substring, so the name's marker anywhere in a
            // record counts, and a later match overrides an earlier one.
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                String oldRecord = "#" + dataName + "#";
                String record = new String(rs.getRecord(i));
                if (record.indexOf(oldRecord) >= 0) {
                    oldData = record.substring(record.indexOf(oldRecord) + oldRecord.length());
                }
            }
            rs.closeRecordStore();
        } catch (RecordStoreException ex) {
            return null;
        }
        return oldData;
    }
    /**
     * Overwrites every record holding "#dataName#"; only when none was found is a new record
     * added.
     */
    public static String save(String dataName,String data){
        // Returns the empty string on success and the exception message on a store error.
        String oldData = "";
		  String record = "";
		  try {
              rs = RecordStore.openRecordStore("save", true);
              for (int i = 1; i <= rs.getNumRecords(); i++) {
                  String oldRecord = "#" + dataName + "#";
                  if (new String(rs.getRecord(i)).indexOf(oldRecord) >= 0) {
                      record = "#" + dataName + "#"+ data;
                      rs.setRecord(i, record.getBytes(), 0, record.getBytes().length);
                  }
              }
              rs.closeRecordStore();
              // After an overwrite, record holds the new text, so the method returns here and adds
              // no duplicate record.
              if (record != ""){
                  return oldData;
              }
              // The store is reopened to append a new record, which happens only when no existing
              // record had this name.
              try {
                rs = RecordStore.openRecordStore("save", true);
                record = "#"+dataName+"#"+ data;
                rs.addRecord(record.getBytes(), 0, record.getBytes().length);
                rs.closeRecordStore();
              } catch (RecordStoreException ex) {
                return ex.getMessage();
              }
		  } catch (RecordStoreException ex) {
			      return ex.getMessage();
		  }
		  
		  return oldData;
	  }
}

package agrawal.trial.yourfeedback.support;

import java.io.Writer;

/** ExportCSV's writer: opencsv's CSVWriter with its default separator and quoting. */
public class CSVWriter extends com.opencsv.CSVWriter {

    public CSVWriter(Writer writer) {
        super(writer);
    }
}

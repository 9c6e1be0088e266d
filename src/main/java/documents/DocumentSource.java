/*
 * Abstract supplier whose subclasses return a Document through getDocument.
 */
package documents;

import com.branelor.materials.documents.ui.models.Document;

public abstract class DocumentSource {
    public abstract Document getDocument();
}

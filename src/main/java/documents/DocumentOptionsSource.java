/*
 * Abstract supplier whose subclasses return a DocumentOptions through getDocumentOptions.
 */
package documents;

import com.branelor.materials.documents.ui.models.DocumentOptions;

public abstract class DocumentOptionsSource {
    public abstract DocumentOptions getDocumentOptions();
}

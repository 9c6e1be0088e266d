/*
 * Retrofit interface for a section's documents: the root folder, one folder by id, or a search.
 * Folder calls use v1 paths with both school and section ids, while search uses v2 and only the
 * section id. Each call returns the raw Response.
 */
package app.documents.api;

import com.branelor.materials.documents.provider.repository.remote.api.models.FileSearchResponse;
import com.branelor.materials.documents.provider.repository.remote.api.models.RootFolderResponse;
import com.branelor.materials.documents.provider.repository.remote.api.models.SingleFolderResponse;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DocumentsService {
    /**
     * folderId is a boxed Long, but Retrofit rejects a null path value with
     * IllegalArgumentException before sending.
     */
    @GET("v1/o/{school_id}/s/{section_id}/documents/{folder_id}.json")
    Object getFolder(@Path("school_id") long schoolId, @Path("section_id") long sectionId, @Path("folder_id") Long folderId, Continuation<? super Response<SingleFolderResponse>> continuation);

    /**
     * The search text travels as the q query parameter.
     */
    @GET("v2/s/{section_id}/documents/search")
    Object searchDocuments(@Path("section_id") long sectionId, @Query("q") String query, Continuation<? super Response<FileSearchResponse>> continuation);

    /**
     * Same path as getFolder minus the folder id segment, so this addresses the top level.
     */
    @GET("v1/o/{school_id}/s/{section_id}/documents.json")
    Object getRootFolder(@Path("school_id") long schoolId, @Path("section_id") long sectionId, Continuation<? super Response<RootFolderResponse>> continuation);
}

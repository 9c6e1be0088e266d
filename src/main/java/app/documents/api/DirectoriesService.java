/*
 * Retrofit interface for directory calls: fetch one directory, search inside one, or read a file's
 * info. Each method takes a Continuation last, so Kotlin calls it as a suspend function. Each
 * yields the full Response, leaving status checks to callers.
 */
package app.documents.api;

import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO;
import com.branelor.materials.documents.provider.repository.remote.api.models.ParentDirectoryDTO;
import com.branelor.materials.documents.provider.repository.remote.api.models.SearchDirectoryDTO;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DirectoriesService {
    @GET("directories/{directory_id}.json")
    Object getDirectory(@Path("directory_id") String directoryId, Continuation<? super Response<ParentDirectoryDTO>> continuation);

    /**
     * The search text goes in the "query" parameter, URL-encoded by Retrofit; a null value drops
     * the parameter.
     */
    @GET("inodes/{directory_id}/search.json")
    Object searchDirectory(@Path("directory_id") String directoryId, @Query("query") String query, Continuation<? super Response<SearchDirectoryDTO>> continuation);

    /**
     * Shares the inodes path with search, but is keyed by a file id.
     */
    @GET("inodes/{file_id}/info.json")
    Object getDocumentInfo(@Path("file_id") String fileId, Continuation<? super Response<DocumentDTO>> continuation);
}

/*
 * Picks one of three requests by kind and runs it through the FlowScope steps: kind 0 refreshes
 * the auth token, kind 1 loads class attendees from a ChatRepository2, and any other kind loads
 * home sections from a HomeRepository. produce issues the call through owner's api, and transform
 * maps the response body into the model type. mapResult supplies a default when the result is
 * null, or for home sections maps it again. owner must be the repository type its kind expects, or
 * the casts throw ClassCastException.
 */
package app.auth.session;

import app.chat.repository.ChatRepository2;
import app.mapper.DataMapper;

import kotlin.collections.CollectionsKt;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.RefreshTokenDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO;
import com.branelor.media.home.provider.api.models.HomeSectionResponse;

import java.util.ArrayList;
import java.util.List;

import app.auth.mapper.AuthTokenMapper;
import app.auth.models.AuthTokenInfo;
import app.flow.FlowScope;

import kotlin.coroutines.Continuation;

import homedata.HomeRepository;

import participants.ParticipantList;

public final class RepositoryContinuation extends FlowScope {
    @Override
    public Object mapResult(Object result) {
        switch (kind) {
            case 0:
                AuthTokenInfo data = (AuthTokenInfo) result;

                return data != null ? data : new AuthTokenInfo();
            case 1:
                ParticipantList data2 = (ParticipantList) result;
                return data2 != null ? data2 : new ParticipantList(CollectionsKt.emptyList());
            default:
                HomeSectionResponse response = (HomeSectionResponse) result;
                return DataMapper.mapHomeSection(response);
        }
    }

    public final int kind;

    public final Object owner;
    public RepositoryContinuation(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Only kinds other than 0 and 2 report runnable, so in practice just the attendee request
     * returns true.
     */
    @Override
    public boolean isRunnable() {
        switch (kind) {
            case 0:
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public Object produce(Continuation continuation) {
        switch (kind) {
            case 0:
                AuthRepository repository = (AuthRepository) owner;
                // Builds a refresh_token grant from the token stored under "refresh_token" in the
                // repository's SharedPreferences; if none was saved, the token field is sent as
                // null.
                return (repository.api.refreshToken(new RefreshTokenDTO("refresh_token", null, null, repository.sharedPreferences.getString("refresh_token", null)),
                                                    continuation));
            case 1:
                return ((ChatRepository2) owner).getApi().getClassAttendees(continuation);
            default:
                return ((HomeRepository) owner).api.getHomeSections(continuation);
        }
    }

    @Override
    public Object transform(Object data) {
        switch (kind) {
            case 0:
                AuthTokenDTO body = (AuthTokenDTO) data;
                AuthRepository repository = (AuthRepository) owner;

                AuthTokenInfo authToken = AuthTokenMapper.toAuthToken(body);
                // Stores the new refresh and id tokens, replacing the refresh token that produce
                // just read.
                repository.saveRefreshToken(authToken.refreshToken);

                repository.saveUserToken(authToken.idToken);


                return authToken;
            case 1:
                ParticipantListDTO participantListDTO = (ParticipantListDTO) data;
                DataMapper mapper = ((ChatRepository2) owner).getMapper();

                // Collects teachers, students and each student's guardians as groups, then flattens them
                List[] groups = new List[1];
                List<ParticipantDTO> student = null;
                List<ParticipantDTO> teachers;
                if (participantListDTO != null) {
                    teachers = participantListDTO.getTeachers();
                } else {
                    teachers = null;
                }
                // One shared empty list stands in for every missing teacher, student or guardian
                // list, so flatten never meets a null.
                List emptyList = CollectionsKt.emptyList();
                groups[0] = teachers == null ? emptyList : teachers;
                // mutableListOf copies the one-element array into a growable list whose first
                // group is the teachers.
                List teacherz = CollectionsKt.mutableListOf(groups);

                if (participantListDTO != null) {
                    student = participantListDTO.getStudents();
                }

                teacherz.add(student == null ? emptyList : student);
                if (participantListDTO != null) {

                    List<ParticipantDTO> students = participantListDTO.getStudents();

                    if (students != null) {
                        ArrayList containers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(students, 10));
                        // Adds one guardian group per student, in student order; a guardian listed
                        // under two students is added twice, since nothing removes duplicates.
                        for (ParticipantDTO studentDto : students) {
                            List isGuardian = studentDto.getGuardians();

                            boolean addAll = teacherz.add(
                                    isGuardian == null ? emptyList : isGuardian
                            );
                            containers.add(Boolean.valueOf(addAll));
                        }
                    }

                }

                // Example: one teacher and two students with one guardian each give the groups
                // [T], [S1, S2], [G1], [G2], which flatten to five participants in that order.
                ArrayList participants = (ArrayList) CollectionsKt.flatten(teacherz);
                ArrayList container = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(participants, 10));

                for (ParticipantDTO participant2 : (ArrayList<ParticipantDTO>) participants) {
                    // Passes the whole flattened list along with each participant, so every mapped
                    // entry is built with the full participant set at hand.
                    container.add(mapper.toParticipant(participant2, participants));
                }
                return new ParticipantList(container);
            default:
                HomeSectionResponse response = (HomeSectionResponse) data;
                return DataMapper.mapHomeSection(response);
        }
    }

}

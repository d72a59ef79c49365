package member;

/** The outcome of the member-status check after a login: still logged in, or logged out. */
public interface MemberStatusListener {
    void onLoggedOut();

    void onMemberDataLoaded();
}

package result

import com.galmebex.econdailyplus.profile.model.Author

/** The answer of one author-list request: the author and rows, or the HTTP message. */
sealed class AuthorResult

class AuthorSuccessResult(val data: Author) : AuthorResult()

class AuthorErrorResult(val message: String) : AuthorResult()

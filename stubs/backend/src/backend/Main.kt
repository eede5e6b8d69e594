// Backend stand-in for tests and the README's start command (not the real backend): runs it
// standalone, e.g. `java -cp <test classpath> backend.MainKt [port]`, from the project folder so it
// finds its data files (or with -Dbackend.data=stubs/backend/src/backend). Stop it with Ctrl-C.
package backend

fun main(args: Array<String>) {
    val backend = BackendStandIn(args.firstOrNull()?.toInt() ?: 0).start()
    println("Backend stand-in listening on ${backend.baseUrl}")
}

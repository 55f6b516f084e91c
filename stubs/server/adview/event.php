{"_stub": "Stand-in for the ad server's event report answer", "success": "1"}
